/*
 * Dialog button listener tied to the receipt upload task. Its click body is empty, and it does not
 * use the task it holds.
 */
package com.valtevia.wuliu.activity;

import android.content.DialogInterface;

class ReceiptDialogNoopListener implements DialogInterface.OnClickListener {
	final ElectronicReceipt.UploadReceiptTask holder;
	ReceiptDialogNoopListener(ElectronicReceipt.UploadReceiptTask holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
