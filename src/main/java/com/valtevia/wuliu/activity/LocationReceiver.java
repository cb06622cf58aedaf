/*
 * Handles the location service broadcast for MainActivity: it copies the stored miei value, the
 * saved APPSTARTTIME string and the intent's lon, lat and city extras into the activity's fields.
 * It then starts a WeatherTask with those values and unregisters activity.receiver.
 */
package com.valtevia.wuliu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

class LocationReceiver extends BroadcastReceiver {

	private final MainActivity activity;

	LocationReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("ACTION", intent.getAction());
		if (intent.getAction().equals(
				"com.valtevia.wuliu.service.LocationService")) {
			this.activity.appPrefs = context.getSharedPreferences("phoneMIEI",
					Context.MODE_PRIVATE);
			this.activity.imei = this.activity.appPrefs.getString("miei", null);

			SharedPreferences appStartTime = context
					.getSharedPreferences("APPLICATION_START",
							Context.MODE_PRIVATE);
			// address receives the start time string, which is empty when none was saved, and is
			// passed to WeatherTask as it is.
			this.activity.address = appStartTime.getString("APPSTARTTIME", "");
			Log.i("APPSTARTTIME 时间戳:", this.activity.address + "");

			// Missing lon or lat extras become 0.
			this.activity.longitude = intent.getDoubleExtra("lon", 0);
			this.activity.latitude = intent.getDoubleExtra("lat", 0);
			this.activity.cityName = intent.getStringExtra("city");

			// 上传位置信息
			this.activity.new WeatherTask(context, this.activity.longitude, this.activity.latitude, this.activity.cityName, this.activity.address, this.activity.filter).execute();

			this.activity.unregisterReceiver(this.activity.receiver);
		}
	}

}
