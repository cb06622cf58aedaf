/*
 * Dialog button handler that logs the user out: it stops both location services, clears the shared
 * app model that holds the saved username and password, and then opens the login screen.
 */
package com.valtevia.wuliu.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.valtevia.wuliu.service.LocationService;
import com.valtevia.wuliu.service.SendLocationInfoService;

class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener{
	final SessionActivity activity;
	
	
	LogoutConfirmListener(SessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent2 = new Intent(activity, SendLocationInfoService.class);
		Intent intent3 = new Intent(activity, LocationService.class);
		activity.stopService(intent2);
		activity.stopService(intent3);
		// Clearing happens before login opens, so the relogin path can no longer read the old
		// username and password.
		Mapplication.getAppModel().clear();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
