package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.Task.AsyncBaseHandler;

/**
 * The handler of the verify-code request (ForgetPWDActivity.requestVerifyCode); its timers and
 * dialog listener reach the screen through {@link #activity}.
 */
abstract class ForgetPWDActivity$3 extends AsyncBaseHandler {
	final ForgetPWDActivity activity;

	ForgetPWDActivity$3(ForgetPWDActivity activity) {
		this.activity = activity;
	}
}
