/*
 * Dialog button listener that finishes the receipt activity it reaches through the held upload
 * task's activity field.
 */
package com.valtevia.wuliu.activity;

import android.content.DialogInterface;

class ReceiptExitListener implements DialogInterface.OnClickListener {
	final ElectronicReceipt.UploadReceiptTask holder;
	ReceiptExitListener(ElectronicReceipt.UploadReceiptTask holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		holder.activity.finish();
	}
}
