/*
 * On click, dismisses the activity's dialog fragment reached through ForgetPwdResetHandler; the
 * activity itself stays open.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ForgetPwdSubmitListener implements View.OnClickListener {
	final ForgetPwdResetHandler outer;
	
	ForgetPwdSubmitListener(ForgetPwdResetHandler outer) {
		this.outer=outer;
	}

	@Override
	public void onClick(View v) {
		outer.activity.dialogFragment.dismiss();
		
	}
}
