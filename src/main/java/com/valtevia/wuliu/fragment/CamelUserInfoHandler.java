/*
 * Applies a user-info reply to the fragment. It reads the first element of the "value" array,
 * passes user_auth_status to the fragment when present, and shows driver_header_img in the avatar
 * view through ImageLoader. When the image field is empty, a default drawable is shown instead.
 * Failures and errors are ignored and leave the current view as it was.
 */
package com.valtevia.wuliu.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;

import org.apache.http.Header;

class CamelUserInfoHandler extends AsyncBaseHandler {
	CamelUserInfoHandler(
			final CamelRingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
	}
	
	@Override
	public void onSuccess(String msg, JSONObject json) {
		if (json == null) {
			return;
		}
		Log.i(CamelRingFragment.TAG, json.toString());
		// The value is read as a string and parsed on its own, so a missing or empty array returns
		// early without touching the view.
		JSONArray values = JSONArray.parseArray(json.getString("value"));
		if (values == null || values.isEmpty()) {
			return;
		}
		JSONObject obj = values.getJSONObject(0);
		Integer authStatus = obj.getInteger("user_auth_status");
		String avatar = obj.getString("driver_header_img");
		// The status is applied only when the field is present; otherwise the fragment keeps its
		// current status.
		if(authStatus != null) {
			fragment.setAuthStatus(authStatus);
		}
		if(!TextUtils.isEmpty(avatar)) {
			ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(avatar), fragment.avatarView);
		}else{
			fragment.avatarView
					.setImageResource(R.drawable.ic_default_siji);
		}
	}
	
	@Override
	public void onError(String content) {
	}

	final CamelRingFragment fragment;
}
