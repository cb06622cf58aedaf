package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.Task.AsyncBaseHandler;

/**
 * The handler of the verify-code request (ForgetPWDActivity.requestVerifyCode); its timers and
 * dialog listener reach the screen through {@link #activity}.
 */
abstract class ForgetPwdCodeHandler extends AsyncBaseHandler {
	/**
	 * Package-private, so the timers and listeners in this package can reach the screen.
	 */
	final ForgetPWDActivity activity;

	ForgetPwdCodeHandler(ForgetPWDActivity activity) {
		this.activity = activity;
	}
}
