/*
 * Close button handler that finishes MoreFeedbackActivity, the same effect as
 * MoreFeedbackBackListener, whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MoreFeedbackCloseListener implements View.OnClickListener {

	private final MoreFeedbackActivity activity;

	public MoreFeedbackCloseListener(MoreFeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
