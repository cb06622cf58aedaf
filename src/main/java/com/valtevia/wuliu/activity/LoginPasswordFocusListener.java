/*
 * Sets the password field's text size to 18 while it has focus and back to 17 when focus leaves,
 * printing the focus state each time.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class LoginPasswordFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;
	
	LoginPasswordFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			System.out.println("edPassWordhasFocus"+hasFocus);
			activity.passwordEdit.setTextSize(18);
		} else {
			System.out.println("edPassWordhasFocus"+hasFocus);
			activity.passwordEdit.setTextSize(17);
		}
	}
}
