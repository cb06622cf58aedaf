/*
 * Finishes the ForgetPWDActivity it holds when the attached view is clicked, the same as the back
 * listener does.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ForgetPwdCloseListener implements View.OnClickListener {
	final ForgetPWDActivity activity;
	
	ForgetPwdCloseListener(ForgetPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
