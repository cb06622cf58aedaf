/*
 * When the progress dialog is cancelled, interrupts the activity's publish task through
 * cancel(true), if a task exists.
 */
package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.fragment.ProgressDialogFragment;

class ProgressCancelListener implements ProgressDialogFragment.ProgressCancelCallback {
	final CamelPublishActivity activity;

	ProgressCancelListener(CamelPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled() {
		if (activity.publishTask != null) {
			activity.publishTask.cancel(true);
		}
	}
}
