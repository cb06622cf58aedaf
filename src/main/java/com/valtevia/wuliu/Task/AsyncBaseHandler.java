/*
 * The body is decoded as UTF-8 and only the first element of the JSON array is read. With fastjson
 * a missing result key reads as false and so goes to onError.
 */
package com.valtevia.wuliu.Task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 解析服务器的应答 [{"result":..,"message":..,"value":..}]：result 为 true 时调 onSuccess，否则调 onError；
 * 无法解析的应答按请求失败处理（onFailure）。
 */
public abstract class AsyncBaseHandler extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONObject json;
		try {
			// An empty array, a null body or non-JSON text throws here, which reroutes the call to
			// the library's onFailure.
			json = JSONArray.parseArray(new String(responseBody, "UTF-8")).getJSONObject(0);
		} catch (Exception e) {
			onFailure(statusCode, headers, responseBody, e);
			return;
		}
		if (json.getBooleanValue("result")) {
			onSuccess(json.getString("message"), json);
		} else {
			onError(json.getString("message"));
		}
	}

	public abstract void onSuccess(String message, JSONObject response);

	public abstract void onError(String message);
}
