/*
 * Back button handler that finishes MoreAuthActivity, as MoreAuthCloseListener does, whatever view
 * was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MoreAuthBackListener implements View.OnClickListener {
	private final MoreAuthActivity activity;

	public MoreAuthBackListener(MoreAuthActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
