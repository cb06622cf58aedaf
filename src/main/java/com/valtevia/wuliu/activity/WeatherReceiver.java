/*
 * Shows the weather text from a broadcast's serializable "weather" extra in CamelRingActivity's
 * weather view. A broadcast with no bean or no weather text leaves the view unchanged.
 */
package com.valtevia.wuliu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtevia.cascade.model.WeatherBean;

class WeatherReceiver extends BroadcastReceiver {
	final CamelRingActivity activity;

	WeatherReceiver(CamelRingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		WeatherBean weather = (WeatherBean) intent.getSerializableExtra("weather");
		if ((weather == null) || (weather.weather == null)) {
			return;
		}
		this.activity.weatherView.setText(weather.weather);
	}
}
