/*
 * When the dialog is cancelled, cancels the session activity's relogin task with interruption if a
 * task exists. When no task has started, it does nothing.
 */
package com.valtevia.wuliu.activity;

import android.content.DialogInterface;

class ReloginCancelListener implements android.content.DialogInterface.OnCancelListener{
	final SessionActivity activity;
	
	
	ReloginCancelListener(SessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.reloginTask!=null) {
			activity.reloginTask.cancel(true);
		}
	}
}
