/*
 * Closes the password dialog of the activity reached through the update task, leaving the task
 * untouched.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 关闭对话框
 */
class PsdTaskDismissListener implements View.OnClickListener {

	final MoreUpdatePsdActivity.UpdatePasswordTask task;

	PsdTaskDismissListener(MoreUpdatePsdActivity.UpdatePasswordTask task2) {
		this.task = task2;
	}

	@Override
	public void onClick(View view) {
		task.activity.dialog.dismiss();
	}
}
