package com.valtevia.wuliu.activity;

import android.content.DialogInterface;

class ReloginCancelListener implements android.content.DialogInterface.OnCancelListener{
	final SessionActivity activity;
	
	
	ReloginCancelListener(SessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (((SessionActivity)activity).reloginTask!=null) {
			((SessionActivity)activity).reloginTask.cancel(true);
		}
	}
}
