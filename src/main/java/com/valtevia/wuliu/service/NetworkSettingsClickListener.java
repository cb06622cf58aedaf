/*
 * A dialog button handler that opens the wireless settings screen through the LocationService, and
 * falls back to the general settings screen.
 */
package com.valtevia.wuliu.service;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开无线网络设置，设备没有时打开系统设置
 */
class NetworkSettingsClickListener implements DialogInterface.OnClickListener {

	final LocationService service;

	NetworkSettingsClickListener(LocationService service) {
		this.service = service;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			service.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// On a device without a wireless settings activity, the same intent, with its flag
			// kept, is retargeted to ACTION_SETTINGS.
			service.startActivity(intent.setAction(Settings.ACTION_SETTINGS));
		}
	}
}
