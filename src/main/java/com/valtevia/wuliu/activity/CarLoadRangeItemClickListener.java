/*
 * Stores the tapped row's position as the load range activity's selected index, then marks the
 * tapped row view as selected.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.AdapterView;

class CarLoadRangeItemClickListener implements AdapterView.OnItemClickListener{
	final CarLoadRangeActivity activity;
	
	
	CarLoadRangeItemClickListener(CarLoadRangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		view.setSelected(true);
	}
}
