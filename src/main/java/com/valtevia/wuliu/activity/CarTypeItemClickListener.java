/*
 * Stores the tapped row's adapter item, converted with toString, as the car type activity's
 * selected type, then marks the tapped row view as selected.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.AdapterView;

class CarTypeItemClickListener implements AdapterView.OnItemClickListener{
	final CarTypeActivity activity;
	
	
	CarTypeItemClickListener(CarTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedType = parent.getAdapter().getItem(position).toString();
		view.setSelected(true);
	}
}
