/*
 * Click handler that ignores the clicked view and sends LoginActivity straight to goToMain without
 * checking any credentials.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class LoginButtonListener implements android.view.View.OnClickListener {
	private final LoginActivity activity;

	public LoginButtonListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	/***** 监听器 *****/
	// 直接进入主界面
	public void onClick(View v) {

		this.activity.goToMain();
	}
}
