/*
 * Back button handler that finishes MapTrafficActivity, the same effect as
 * MapTrafficCloseListener, whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MapTrafficBackListener implements View.OnClickListener {
	private final MapTrafficActivity activity;

	public MapTrafficBackListener(MapTrafficActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
