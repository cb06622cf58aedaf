/*
 * Click handler attached to a ThreeLineDialog's root view that dismisses only that dialog's
 * window.
 */
package com.valtevia.wuliu.ui;

import android.view.View;

class ThreeLineDismissListener implements View.OnClickListener {
	final ThreeLineDialog dialog;

	ThreeLineDismissListener(ThreeLineDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.getDialog().dismiss();
	}

}
