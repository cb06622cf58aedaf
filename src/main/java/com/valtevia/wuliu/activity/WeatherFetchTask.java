/*
 * Runs off the main thread. It fetches weather for home.requestParams from the weatherUrl
 * resource, formats the weather and temperature range into home.weatherText, and sends message 1
 * to home.handler.
 */
package com.valtevia.wuliu.activity;

import android.os.Message;

import com.valtevia.wuliu.util.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherFetchTask implements Runnable {

	final HomeFragment home;
	
	WeatherFetchTask(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void run() {
		Message message = Message.obtain();
		String result = NetUtils.getRequest(home.requestParams, home.getString(R.string.weatherUrl));
		// A null response or any JSON error ends the task without a message, so locating keeps
		// running.
		if (result == null) {
			return;
		}
		try {
			JSONObject resultJsonObject = new JSONObject(result);
			JSONObject dataJsonObject = resultJsonObject.getJSONObject("retData");
			// For retData values weather W, l_tmp 12 and h_tmp 20, the text is W12~20℃.
			home.weatherText = dataJsonObject.getString("weather")+dataJsonObject.getString("l_tmp")+"~"+dataJsonObject.getString("h_tmp")+"℃";
			message.what=1;
			System.out.println(result);
			home.handler.sendMessage(message);
		}  catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
