/*
 * Back button handler that finishes MoreFeedbackActivity, the same effect as
 * MoreFeedbackCloseListener, whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MoreFeedbackBackListener implements View.OnClickListener {
	private final MoreFeedbackActivity activity;

	public MoreFeedbackBackListener(MoreFeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
