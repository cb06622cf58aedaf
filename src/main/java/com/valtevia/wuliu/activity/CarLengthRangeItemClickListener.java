/*
 * Stores the tapped row's position, not its text, as the range activity's selected index, then
 * marks the tapped row view as selected.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 车长区间选择事件
 */
class CarLengthRangeItemClickListener implements AdapterView.OnItemClickListener{
	final CarLengthRangeActivity activity;
	
	
	CarLengthRangeItemClickListener(CarLengthRangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		view.setSelected(true);//设置该控件被选中
	}
}
