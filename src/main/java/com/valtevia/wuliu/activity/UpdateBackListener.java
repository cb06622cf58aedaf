/*
 * Finishes the update activity on click, without calling cancelDownload first.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class UpdateBackListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateBackListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
