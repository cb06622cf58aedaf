/*
 * Back button handler that finishes the password update screen, returning to whatever lies below
 * it.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 返回键点击退出当前Activity
 */
class FinishUpdatePsdListener implements View.OnClickListener {

	final MoreUpdatePsdActivity activity;

	FinishUpdatePsdListener(MoreUpdatePsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
