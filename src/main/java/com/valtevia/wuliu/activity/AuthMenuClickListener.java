/*
 * Click handler that closes the message dialog of the activity reached through the given header
 * upload task.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 关闭对话框
 */
class AuthMenuClickListener implements View.OnClickListener {

	final MoreUserInfoActivity.UploadHeaderTask menu;

	AuthMenuClickListener(MoreUserInfoActivity.UploadHeaderTask menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		menu.activity.messageDialog.dismiss();
	}
}
