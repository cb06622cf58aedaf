/*
 * Click handler that shows a long toast saying the user is already verified, using the activity
 * held by the user-info task as its context.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 认证
 */
class AuthSuccessInnerListener implements View.OnClickListener {

	final MoreUserInfoActivity.GetUserInfoTask task;

	AuthSuccessInnerListener(MoreUserInfoActivity.GetUserInfoTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(task.activity, "您已成功认证", Toast.LENGTH_LONG)
				.show();
	}
}
