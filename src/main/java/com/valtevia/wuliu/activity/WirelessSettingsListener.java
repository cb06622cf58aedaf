/*
 * Dialog button handler that opens the system wireless settings. On devices without that screen it
 * falls back to the general settings screen, and it gives up silently if neither exists.
 */
package com.valtevia.wuliu.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	WirelessSettingsListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			this.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// The same intent, flags included, is reused with only its action changed.
			intent.setAction(Settings.ACTION_SETTINGS); // compatible
			try {
				this.activity.startActivity(intent);
			} catch (Exception n) {
				// quiet when devices not support
			}
		}
	}

}
