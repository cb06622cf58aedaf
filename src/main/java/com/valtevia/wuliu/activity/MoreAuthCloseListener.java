/*
 * Close button handler that finishes MoreAuthActivity, the same effect as MoreAuthBackListener,
 * whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MoreAuthCloseListener implements View.OnClickListener {
	private final MoreAuthActivity activity;

	public MoreAuthCloseListener(MoreAuthActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
