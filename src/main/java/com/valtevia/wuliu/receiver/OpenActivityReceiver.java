/*
 * Starts LogoutActivity whenever any broadcast reaches it, without looking at the intent's action
 * or extras.
 */
package com.valtevia.wuliu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtevia.wuliu.activity.LogoutActivity;

/**
 * 接收到广播时打开LogoutActivity
 */
public class OpenActivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent startIntent = new Intent(context, LogoutActivity.class);
		// A receiver's Context is not an Activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(startIntent);
	}
}
