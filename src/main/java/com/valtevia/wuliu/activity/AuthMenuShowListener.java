/*
 * Click handler that dismisses the messageDialog of the activity reached through the given header
 * upload task, and does nothing else.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 关闭对话框
 */
class AuthMenuShowListener implements View.OnClickListener {

	final MoreUserInfoActivity.UploadHeaderTask menu;

	AuthMenuShowListener(MoreUserInfoActivity.UploadHeaderTask menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		menu.activity.messageDialog.dismiss();
	}
}
