/*
 * Click listener that leaves the receipt screen by finishing the activity it holds.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 点击后关闭页面
 */
class ReceiptFinishListener implements View.OnClickListener{
	final ElectronicReceipt activity;
	ReceiptFinishListener(ElectronicReceipt activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
