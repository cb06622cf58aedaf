/*
 * Close button handler that finishes MoreAboutUsActivity, the same effect as
 * MoreAboutUsBackListener, whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MoreAboutUsCloseListener implements View.OnClickListener {

	private final MoreAboutUsActivity activity;

	public MoreAboutUsCloseListener(MoreAboutUsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
