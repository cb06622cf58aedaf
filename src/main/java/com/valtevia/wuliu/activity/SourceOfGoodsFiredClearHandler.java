/*
 * Handles the server's reply to the clear request from SourceOfGoodsFiredActivity.clearRecords.
 * onSuccess shows the server's message and empties the list through the activity's adapter. A
 * transport failure or an error message only shows a toast and leaves the list as it was.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.Task.AsyncBaseHandler;

import org.apache.http.Header;

class SourceOfGoodsFiredClearHandler extends AsyncBaseHandler{
	final SourceOfGoodsFiredActivity activity;
SourceOfGoodsFiredClearHandler(SourceOfGoodsFiredActivity activity){
	super();
	this.activity = activity;
}
	
	@Override
	public void onFinish() {
		super.onFinish();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// The status code and body are ignored; the user sees a generic retry message.
		Toast.makeText(activity, "操作失败,请重试.", Toast.LENGTH_SHORT).show();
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
		String result = json.get("result").toString();
		String message = json.getString("message").toString();
		// AsyncBaseHandler calls onSuccess only when the server's result is true, so the local list
		// is emptied only once the server has cleared it.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		activity.adapter.clearOrders();
	}
}
