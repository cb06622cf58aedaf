/*
 * A LocationService dialog button that only dismisses the dialog and opens no network settings,
 * unlike NetworkSettingsClickListener.
 */
package com.valtevia.wuliu.service;

import android.content.DialogInterface;

/**
 * 取消：只关闭对话框
 */
class NetworkCancelClickListener implements DialogInterface.OnClickListener {

	final LocationService service;

	NetworkCancelClickListener(LocationService service) {
		this.service = service;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
