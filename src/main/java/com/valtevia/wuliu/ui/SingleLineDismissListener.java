/*
 * Click handler attached to a SingleLineDialog's root view that dismisses only that dialog's
 * window.
 */
package com.valtevia.wuliu.ui;

import android.view.View;

class SingleLineDismissListener implements View.OnClickListener {
	final SingleLineDialog dialog;

	SingleLineDismissListener(SingleLineDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.getDialog().dismiss();
	}

}
