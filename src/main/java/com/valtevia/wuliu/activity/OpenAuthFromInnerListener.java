/*
 * Click handler that launches the verification screen from the activity held by the user-info
 * task, animating with tran_in and tran_out.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

import com.valtevia.wuliu.R;

/**
 * Inner认证 去认证
 */
class OpenAuthFromInnerListener implements View.OnClickListener {

	final MoreUserInfoActivity.GetUserInfoTask task;

	OpenAuthFromInnerListener(MoreUserInfoActivity.GetUserInfoTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(task.activity, MoreAuthActivity.class);
		task.activity.startActivity(intent);
		// This is called after startActivity so that the custom animations apply to that
		// transition.
		task.activity.overridePendingTransition(
				R.anim.tran_in, R.anim.tran_out);
	}
}
