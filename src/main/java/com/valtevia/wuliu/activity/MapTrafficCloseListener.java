/*
 * Close button handler that finishes MapTrafficActivity, the same effect as
 * MapTrafficBackListener, whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MapTrafficCloseListener implements View.OnClickListener {
	private final MapTrafficActivity activity;

	public MapTrafficCloseListener(MapTrafficActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
