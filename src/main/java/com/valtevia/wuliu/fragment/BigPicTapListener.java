/*
 * Forwards PhotoView taps to the owning BigPicFragment's tapListener, read at each tap, and drops
 * them while that field is null.
 */
package com.valtevia.wuliu.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

class BigPicTapListener implements OnViewTapListener {

	final BigPicFragment fragment;

	BigPicTapListener(BigPicFragment config) {
		fragment = config;
	}
		
	@Override
	public void onViewTap(View view, float x, float y) {
		if (fragment.tapListener != null) {
			fragment.tapListener.onViewTap(view, x, y);
		}
	}
}
