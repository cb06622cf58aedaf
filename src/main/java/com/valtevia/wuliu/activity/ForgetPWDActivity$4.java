package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.Task.AsyncBaseHandler;

/**
 * The handler of the password-reset request (ForgetPWDActivity.submitPasswordReset); its dialog
 * listeners reach the screen through {@link #activity}.
 */
abstract class ForgetPWDActivity$4 extends AsyncBaseHandler {
	final ForgetPWDActivity activity;

	ForgetPWDActivity$4(ForgetPWDActivity activity) {
		this.activity = activity;
	}
}
