/*
 * A PhoneDialog button handler that starts an ACTION_CALL intent for the dialog's numberText, then
 * dismisses the dialog.
 */
package com.valtevia.wuliu.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Calls the dialog's number, then closes the dialog.
 */
class DialClickListener implements View.OnClickListener {
	final PhoneDialog dialog;

	DialClickListener(PhoneDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// ACTION_CALL places the call at once without showing the dialer, and it needs the
		// CALL_PHONE permission.
		dialog.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dialog.numberText)));
		dialog.getDialog().dismiss();
	}

}
