/*
 * Back button handler that finishes the order details screen, returning to whatever lies below it.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 返回键
 *
 */
class OrderDetailsBackListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	OrderDetailsBackListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
