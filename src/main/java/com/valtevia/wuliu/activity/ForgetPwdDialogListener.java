/*
 * Dialog button listener bound to a ForgetPwdCodeHandler; its onClick body is empty, so a click on
 * any dialog button runs no extra code.
 */
package com.valtevia.wuliu.activity;

import android.content.DialogInterface;

class ForgetPwdDialogListener implements DialogInterface.OnClickListener {
	final ForgetPwdCodeHandler outer;
	
	ForgetPwdDialogListener(ForgetPwdCodeHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
