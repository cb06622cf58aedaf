/*
 * Handles the server's reply to a grab request sent from SourceOfGoodsDetailActivity.onClick,
 * writing directly into that activity's fields. An accepted grab sets fired and puts the screen
 * into the same locked state that onCreate uses for a grabbed order. It also removes the grab
 * button's listener. A rejection toasts the server's message, and transport failures and error
 * messages only show a toast.
 */
package com.valtevia.wuliu.activity;

import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.Task.AsyncBaseHandler;

import org.apache.http.Header;

class SourceOfGoodsFireHandler extends AsyncBaseHandler{
	/**
	 * Kept so the callbacks can reach the activity's package-private views and its fired flag.
	 */
	final SourceOfGoodsDetailActivity activity;
SourceOfGoodsFireHandler(SourceOfGoodsDetailActivity activity){
	super();
	this.activity = activity;
}
	
	@Override
	public void onFinish() {
		super.onFinish();
		Log.e("Fire finished.", "Fire finished.");
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Toast.makeText(activity, "抢单失败,请重试.", Toast.LENGTH_SHORT).show();
		Log.e("Fire failed.", "status code:" + statusCode);
	}
	@Override
	public void onError(String message) {
		Log.e("Fire failure.", message);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onSuccess(String msg, com.alibaba.fastjson.JSONObject json) {
		Log.e("Fire success.", msg);
		Log.e("fire", json.toString());
		// The result is compared as text, so either a JSON boolean true or the string "true"
		// counts as accepted.
		String result = json.get("result").toString();
		if (result != null && result.equals("true")) {
			activity.fireTextView.setText("已抢");
			activity.fireTextView.setTextColor(Color.WHITE);
			activity.fireView.setBackgroundColor(Color.parseColor("#d7d7d7"));
			activity.fired = true;
			activity.fireFreightEdit.setHint(null);
			activity.fireFreightEdit.clearFocus();
			activity.fireRemarkEdit.clearFocus();
			activity.fireFreightEdit.setBackgroundResource(R.drawable.edittext_bg_normal);
			activity.fireFreightEdit.setEnabled(false);
			activity.fireRemarkEdit.setEnabled(false);
			activity.fireRemarkEdit.setBackgroundResource(R.drawable.edittext_bg_normal);
			activity.tag1View.setOnClickListener(null);
			activity.tag2View.setOnClickListener(null);
			activity.tag3View.setOnClickListener(null);
			activity.tag4View.setOnClickListener(null);
			activity.tag5View.setOnClickListener(null);
			activity.tag6View.setOnClickListener(null);
			// Unlike the locked branches in onCreate, the grab button had a listener on this path.
			// Removing it stops a second grab.
			activity.fireView.setOnClickListener(null);
			Toast.makeText(activity, "抢单成功", Toast.LENGTH_SHORT).show();
		} else {
			String message = json.getString("message").toString();
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
		
	}
}
