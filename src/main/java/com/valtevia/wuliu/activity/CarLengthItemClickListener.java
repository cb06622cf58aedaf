/*
 * Stores the tapped row's adapter item, converted with toString, as the car length activity's
 * selected value, then marks the tapped row view as selected.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 车长选择事件监听
 */
class CarLengthItemClickListener implements AdapterView.OnItemClickListener{
	final CarLengthActivity activity;
	
	
	CarLengthItemClickListener(CarLengthActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedValue = parent.getAdapter().getItem(position).toString();
		view.setSelected(true);
	}
}
