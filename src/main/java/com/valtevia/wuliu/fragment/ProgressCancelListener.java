/*
 * Passes a cancel of the progress dialog on to its ProgressCancelCallback; ProgressDialogFragment
 * attaches this listener only when a callback is set.
 */
package com.valtevia.wuliu.fragment;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final ProgressDialogFragment dialog;

	ProgressCancelListener(ProgressDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface di) {
		dialog.cancelCallback.onCancelled();
	}
}
