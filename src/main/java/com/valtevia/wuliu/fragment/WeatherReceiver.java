package com.valtevia.wuliu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevia.cascade.model.WeatherBean;

/**
 * Shows the weather text of the WeatherBean in the "weather" extra, as WeatherService sends it.
 */
class WeatherReceiver extends BroadcastReceiver {
	final CamelRingFragment camelFragment;
	WeatherReceiver(CamelRingFragment camelRingFragment) {
		camelFragment = camelRingFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		WeatherBean weather = (WeatherBean) intent.getSerializableExtra("weather");
		// A broadcast without weather text leaves the text as it was.
		if (weather != null && !TextUtils.isEmpty(weather.weather)) {
			camelFragment.weatherView.setText(weather.weather);
		}
	}
}
