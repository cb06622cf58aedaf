/*
 * Click handler that dismisses the window of a PhoneDialog and leaves the host activity open.
 */
package com.valtevia.wuliu.ui;

import android.view.View;

class DialDismissListener implements View.OnClickListener {
	final PhoneDialog dialog;

	DialDismissListener(PhoneDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.getDialog().dismiss();
	}

}
