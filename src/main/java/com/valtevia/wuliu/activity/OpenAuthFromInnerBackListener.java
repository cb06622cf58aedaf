/*
 * Click handler that opens the verification screen from the activity held by the user-info task,
 * with tran_in and tran_out animations.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

import com.valtevia.wuliu.R;

/**
 * Inner认证 去认证
 */
class OpenAuthFromInnerBackListener implements View.OnClickListener {

	final MoreUserInfoActivity.GetUserInfoTask task;

	OpenAuthFromInnerBackListener(MoreUserInfoActivity.GetUserInfoTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(task.activity, MoreAuthActivity.class);
		task.activity.startActivity(intent);
		// This has to follow startActivity directly, because it overrides only the transition
		// pending at that moment.
		task.activity.overridePendingTransition(
				R.anim.tran_in, R.anim.tran_out);
	}

}
