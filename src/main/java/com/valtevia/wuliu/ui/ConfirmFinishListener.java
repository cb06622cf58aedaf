/*
 * Click handler that ends the whole activity hosting a MessageDialog, not just the dialog window.
 */
package com.valtevia.wuliu.ui;

import android.view.View;

class ConfirmFinishListener implements View.OnClickListener {
	final MessageDialog dialog;

	ConfirmFinishListener(MessageDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.getActivity().finish();
	}

}
