/*
 * Click listener that closes the car type screen by finishing the activity it holds.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class CarTypeCloseListener implements View.OnClickListener{
	final CarTypeActivity activity;
	
	CarTypeCloseListener(CarTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
