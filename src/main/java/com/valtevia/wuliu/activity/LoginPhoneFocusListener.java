/*
 * Sets the user name field's text size to 18 while it has focus and back to 17 when focus leaves.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class LoginPhoneFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;
	
	LoginPhoneFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.usernameEdit.setTextSize(18);
		} else {
			activity.usernameEdit.setTextSize(17);
		}
	}
}
