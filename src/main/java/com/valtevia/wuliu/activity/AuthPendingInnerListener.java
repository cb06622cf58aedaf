/*
 * Click handler that shows a long toast saying verification is in progress, using the activity
 * held by the user-info task as its context.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 认证
 */
class AuthPendingInnerListener implements View.OnClickListener {

	final MoreUserInfoActivity.GetUserInfoTask task;

	AuthPendingInnerListener(MoreUserInfoActivity.GetUserInfoTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(task.activity, "认证中,请耐心等待", Toast.LENGTH_LONG)
				.show();
	}
}
