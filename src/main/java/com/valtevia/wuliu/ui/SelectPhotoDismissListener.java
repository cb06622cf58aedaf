/*
 * Click handler for the picker's cancel row that dismisses the PicPickerDialog window without
 * affecting the host activity.
 */
package com.valtevia.wuliu.ui;

import android.view.View;

class SelectPhotoDismissListener implements View.OnClickListener {
	final PicPickerDialog dialog;

	SelectPhotoDismissListener(PicPickerDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.getDialog().dismiss();
	}

}
