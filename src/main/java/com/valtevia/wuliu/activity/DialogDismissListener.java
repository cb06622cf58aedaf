/*
 * Dialog button handler that only dismisses the clicked dialog; it never reads the MainActivity it
 * holds.
 */
package com.valtevia.wuliu.activity;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

	final MainActivity activity;

	DialogDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
