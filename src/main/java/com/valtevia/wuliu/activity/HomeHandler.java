/*
 * Receives the weather-ready message from WeatherFetchTask on the handler's thread and updates
 * HomeFragment's views.
 */
package com.valtevia.wuliu.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class HomeHandler extends Handler {
	final HomeFragment home;
	
	HomeHandler(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Weather loaded: show weather and location, then stop locating
			if (home.getActivity() != null) {
				home.weatherView = (TextView)home.getActivity().findViewById(R.id.tv_weather);
				home.weatherView.setText(home.weatherText);
				home.locationView = (TextView)home.getActivity().findViewById(R.id.tv_location);
				home.locationView.setText(home.locationText);
			}
			home.locationClient.unRegisterLocationListener(home.locationListener);
			home.locationClient.stop();
			break;
		}
		
	}

}
