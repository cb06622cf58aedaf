/*
 * Close button handler that finishes MapLocationActivity, the same effect as
 * MapLocationBackListener, whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MapLocationCloseListener implements View.OnClickListener {
	private final MapLocationActivity activity;

	public MapLocationCloseListener(MapLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
