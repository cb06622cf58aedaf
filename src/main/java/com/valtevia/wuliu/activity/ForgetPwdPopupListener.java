package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * Closes the popup and leaves the activity running.
 */
class ForgetPwdPopupListener implements View.OnClickListener {
	final ForgetPWDActivity$4 outer;
	
	ForgetPwdPopupListener(ForgetPWDActivity$4 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.activity.dialogFragment.dismiss();
	}

}
