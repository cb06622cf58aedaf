/*
 * Tap handler for a photo view that toggles the activity's translating view, moving it down when
 * it is already translated and up otherwise.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
	final CamelShowPickImages activity;
	
	PhotoTapListener(CamelShowPickImages activity) {
		this.activity=activity;
	}
	
	@Override
	public void onViewTap(View arg0, float arg1, float arg2) {
		if (activity.translateYView.isTranslated()) {
			activity.translateYView.translateDown();
		} else {
			activity.translateYView.translateUp();
		}
	}
}
