/*
 * Finishes the update activity on click, with no cancelDownload call.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class UpdateExitListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateExitListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
