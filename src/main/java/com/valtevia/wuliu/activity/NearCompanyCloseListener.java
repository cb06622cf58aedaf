/*
 * Close button handler that finishes MapNearCompanyActivity, the same effect as
 * NearCompanyBackListener, whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class NearCompanyCloseListener implements View.OnClickListener {
	private final MapNearCompanyActivity activity;

	public NearCompanyCloseListener(MapNearCompanyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
