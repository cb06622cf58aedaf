/*
 * Dialog button handler that starts the relogin flow on the session activity when the user
 * confirms.
 */
package com.valtevia.wuliu.activity;

import android.content.DialogInterface;

class ReloginConfirmListener implements android.content.DialogInterface.OnClickListener{
	final SessionActivity activity;
	
	ReloginConfirmListener(SessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startRelogin();
	}
}
