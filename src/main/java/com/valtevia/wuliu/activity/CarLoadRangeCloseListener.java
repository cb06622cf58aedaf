/*
 * Click listener that closes the car load range screen by finishing the activity passed to the
 * constructor.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class CarLoadRangeCloseListener implements View.OnClickListener{
	final CarLoadRangeActivity activity;
	
	
	CarLoadRangeCloseListener(CarLoadRangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
