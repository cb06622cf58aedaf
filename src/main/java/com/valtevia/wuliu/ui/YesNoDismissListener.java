/*
 * Click handler for a YesNoDialog's negative button that dismisses only that dialog's window.
 */
package com.valtevia.wuliu.ui;

import android.view.View;

class YesNoDismissListener implements View.OnClickListener {
	final YesNoDialog dialog;

	YesNoDismissListener(YesNoDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.getDialog().dismiss();
	}

}
