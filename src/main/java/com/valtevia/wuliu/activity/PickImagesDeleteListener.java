/*
 * Click listener that passes the clicked view on to the image viewer's delete method.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class PickImagesDeleteListener implements View.OnClickListener{
	final CamelShowPickImages activity;
	
	PickImagesDeleteListener(CamelShowPickImages activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.delete (v);
	}
	
}
