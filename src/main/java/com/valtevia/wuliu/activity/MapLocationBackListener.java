/*
 * Back button handler that finishes MapLocationActivity, the same effect as
 * MapLocationCloseListener, whatever view was clicked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MapLocationBackListener implements View.OnClickListener {
	private final MapLocationActivity activity;

	public MapLocationBackListener(MapLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
