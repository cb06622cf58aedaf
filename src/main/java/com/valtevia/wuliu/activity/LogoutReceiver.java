/*
 * Broadcast receiver that ignores the content of any intent it receives and asks the session
 * activity to show its relogin dialog.
 */
package com.valtevia.wuliu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LogoutReceiver extends BroadcastReceiver{
	final SessionActivity activity;
	
	LogoutReceiver(SessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		activity.showReloginDialog();
	}
	
}
