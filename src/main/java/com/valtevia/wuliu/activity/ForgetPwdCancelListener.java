/*
 * On click, dismisses the activity's dialog fragment and then finishes the activity itself, both
 * reached through the ForgetPwdResetHandler it holds.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ForgetPwdCancelListener implements View.OnClickListener {
	final ForgetPwdResetHandler outer;
	
	ForgetPwdCancelListener(ForgetPwdResetHandler outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.activity.dialogFragment.dismiss();
		outer.activity.finish();
	}

}
