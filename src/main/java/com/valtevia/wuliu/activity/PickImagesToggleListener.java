/*
 * Click listener that calls the image viewer's setResultAndFinish, as the plain click listener
 * does.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class PickImagesToggleListener implements View.OnClickListener{
	final CamelShowPickImages activity;
	
	PickImagesToggleListener(CamelShowPickImages activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResultAndFinish ();
	}
}
