package com.valtevia.wuliu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valtevia.wuliu.service.WeatherInfo;
import com.valtevia.wuliu.service.WeatherParser;

import java.util.List;

/**
 * Shows the first weather entry that has a non-empty code, taken from the XML in the "weather"
 * extra.
 */
class WeatherReceiver extends BroadcastReceiver {
	final CamelRingFragment camelFragment;
	WeatherReceiver(CamelRingFragment camelRingFragment) {
		camelFragment = camelRingFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String xmlResult = intent.getStringExtra("weather");
		List<WeatherInfo> infoList = WeatherParser.parse(
				camelFragment.getActivity(), xmlResult);
		// If no entry has a code, the weather text stays as it was.
		for (int i = 0; i < infoList.size(); i++) {
			WeatherInfo info = infoList.get(i);
			if (info == null || TextUtils.isEmpty(info.code)) {
				continue;
			}
			showWeather(info);
			break;

		}

	}

	private void showWeather(WeatherInfo info) {
		camelFragment.weatherView.setText(info.description);
		if (!TextUtils.isEmpty(info.code)) {
			try {
				// The parsed code is not used further.
				int weatherCode = Integer.valueOf(info.code);
			} catch (NumberFormatException e) {
			}
		}
	}
}
