/*
 * Click listener for the car length selection screen that closes the screen by finishing the
 * activity it was given.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * 点击后关闭车长选择页面
 */
class CarLengthCloseListener implements View.OnClickListener{
	final CarLengthActivity activity;
	
	CarLengthCloseListener(CarLengthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
