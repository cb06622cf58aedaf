package com.valtevia.wuliu.activity;

import android.content.DialogInterface;

class ReceiptDialogNoopListener implements DialogInterface.OnClickListener {
	final ElectronicReceipt.ReceiptActivityHolder holder;
	ReceiptDialogNoopListener(ElectronicReceipt.ReceiptActivityHolder holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
