/*
 * Click handler with the same effect as LoginButtonListener: any click calls
 * LoginActivity.goToMain without reading the view or credentials.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class LoginSubmitListener implements android.view.View.OnClickListener {

	private final LoginActivity activity;

	public LoginSubmitListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	/***** 监听器 *****/
	// 直接进入主界面
	public void onClick(View v) {

		this.activity.goToMain();
	}

}
