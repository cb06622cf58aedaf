/*
 * Closes the upload result dialog of the order details activity reached through the upload task;
 * it reloads nothing.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 关闭对话框
 *
 */
class OrderDetailsRefreshListener implements View.OnClickListener {
	
	final OrderDetailsActivity.UploadTask loader;
	
	OrderDetailsRefreshListener(OrderDetailsActivity.UploadTask loader) {
		this.loader = loader;
	}

	@Override
	public void onClick(View view) {
		loader.activity.resultDialog.dismiss();
	}
}
