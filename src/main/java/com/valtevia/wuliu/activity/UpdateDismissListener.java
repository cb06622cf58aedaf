/*
 * Cancels the update checker's download, then finishes the update activity.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class UpdateDismissListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateDismissListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.updateChecker.cancelDownload();
		this.activity.finish();
	}
}
