/*
 * Click listener that hands control to the image viewer's setResultAndFinish.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class PickImagesClickListener implements View.OnClickListener{
	final CamelShowPickImages activity;
	
	PickImagesClickListener(CamelShowPickImages activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.setResultAndFinish ();
	}
}
