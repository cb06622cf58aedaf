/*
 * Finishes the given ForgetPWDActivity whenever the view it is attached to is clicked, which ends
 * that screen.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ForgetPwdBackListener implements View.OnClickListener {
	final ForgetPWDActivity activity;
	
	ForgetPwdBackListener(ForgetPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
