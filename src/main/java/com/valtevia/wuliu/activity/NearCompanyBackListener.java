/*
 * Back button handler that finishes MapNearCompanyActivity, the same effect as
 * NearCompanyCloseListener, whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class NearCompanyBackListener implements View.OnClickListener {
	private final MapNearCompanyActivity activity;

	public NearCompanyBackListener(MapNearCompanyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
