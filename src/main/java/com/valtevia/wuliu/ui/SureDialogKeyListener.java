/*
 * Back-key handler for MessageDialogFragment. Because that fragment is set non-cancelable, the
 * back press is handled here.
 */
package com.valtevia.wuliu.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SureDialogKeyListener implements DialogInterface.OnKeyListener {
	final MessageDialogFragment dialog;

	SureDialogKeyListener(MessageDialogFragment dialog){
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the key-down of back dismisses the dialog and reports it as handled; every other
		// key and action returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			this.dialog.dismiss();
			handled = true;
		}
		return handled;
	}
}
