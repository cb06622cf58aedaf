package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.Task.AsyncBaseHandler;

/**
 * The handler of the password-reset request (ForgetPWDActivity.submitPasswordReset); its dialog
 * listeners reach the screen through {@link #activity}.
 */
abstract class ForgetPwdResetHandler extends AsyncBaseHandler {
	/**
	 * Package-private, so the dialog listeners in this package can reach the screen.
	 */
	final ForgetPWDActivity activity;

	ForgetPwdResetHandler(ForgetPWDActivity activity) {
		this.activity = activity;
	}
}
