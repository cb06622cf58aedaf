/*
 * Back button handler that finishes MoreAboutUsActivity, the same effect as
 * MoreAboutUsCloseListener, whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MoreAboutUsBackListener implements View.OnClickListener {

	private final MoreAboutUsActivity activity;

	public MoreAboutUsBackListener(MoreAboutUsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
