/*
 * Back button handler that finishes the user info screen, returning to whatever activity lies
 * below it.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 返回键点击退出当前Activity
 */
class FinishUserInfoListener implements View.OnClickListener {

	final MoreUserInfoActivity activity;

	FinishUserInfoListener(MoreUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
