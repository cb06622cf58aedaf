/*
 * A dialog button handler that opens the system location-source settings screen through the
 * LocationService it was built with.
 */
package com.valtevia.wuliu.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开定位（GPS）设置
 */
class GpsSettingsClickListener implements DialogInterface.OnClickListener {

	final LocationService service;

	GpsSettingsClickListener(LocationService service) {
		this.service = service;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// A service has no activity task of its own, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.startActivity(intent);
	}
}
