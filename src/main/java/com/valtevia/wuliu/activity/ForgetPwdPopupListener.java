/*
 * On click, only dismisses the dialog fragment of the activity reached through
 * ForgetPwdResetHandler and leaves the activity open.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ForgetPwdPopupListener implements View.OnClickListener {
	final ForgetPwdResetHandler outer;
	
	ForgetPwdPopupListener(ForgetPwdResetHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.activity.dialogFragment.dismiss();
	}

}
