package com.valtevia.wuliu.activity;

import android.os.Message;
import android.util.Log;

import com.valtevia.wuliu.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取司机姓名
 */
class DriverNameLoader implements Runnable {

	/**
	 * Activity whose request parameters are posted and whose driverName and handler this loader
	 * uses.
	 */
	final MoreSetAlertActivity activity;

	DriverNameLoader(MoreSetAlertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The message is always sent in finally; it stays 1 (ignored by the handler) unless a
		// driver name was read, so a failed request does not restart the screen.
		Message msg = Message.obtain(null, 1);
		try {
			String jsonData = NetUtils
					.postForm(activity.requestParams, AppUtils
							.buildBaseUrl(R.string.moreUserInfoUrl));
			Log.e(MoreSetAlertActivity.class.getSimpleName(), jsonData);
			JSONArray ja = new JSONArray(jsonData);
			if (ja.length() != 0) {
				JSONObject jo = ja.getJSONObject(0);
				String res = jo.optString("result");
				// Only the literal result "false" skips the update. A missing result gives an
				// empty string from optString, so parsing still goes ahead.
				if (res == null || !res.equals("false")) {
					String s = jo.optString("value");
					JSONArray jsonArray = new JSONArray(s);
					// Only the first entry of the nested value array is read; an empty array
					// throws and falls through to the catch.
					JSONObject jo0 = jsonArray.getJSONObject(0);
					activity.driverName = jo0.optString("driver_name");
					msg.what = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.handler.sendMessage(msg);
		}
	}
}
