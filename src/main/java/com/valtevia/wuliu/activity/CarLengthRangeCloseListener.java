/*
 * Click listener that closes the car length range screen by finishing the activity passed to the
 * constructor.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class CarLengthRangeCloseListener implements View.OnClickListener{
	final CarLengthRangeActivity activity;
	
	
	CarLengthRangeCloseListener(CarLengthRangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
