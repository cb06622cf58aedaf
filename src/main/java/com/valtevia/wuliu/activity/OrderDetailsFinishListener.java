/*
 * Back button handler that finishes the order details screen and returns to the activity below it.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 返回键Finish
 *
 */
class OrderDetailsFinishListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	OrderDetailsFinishListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
