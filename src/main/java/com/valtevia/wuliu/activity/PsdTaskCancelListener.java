/*
 * Closes the password dialog of the activity reached through the update task; it does not cancel
 * the task itself.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 关闭对话框
 */
class PsdTaskCancelListener implements View.OnClickListener {

	final MoreUpdatePsdActivity.UpdatePasswordTask task;

	PsdTaskCancelListener(MoreUpdatePsdActivity.UpdatePasswordTask task2) {
		this.task = task2;
	}

	@Override
	public void onClick(View view) {
		task.activity.dialog.dismiss();
	}
}
