/*
 * Page listener for the image viewer that logs the fragment count on every event. While a page
 * scrolls, it also rewrites the counter label as the one-based page position over the total.
 */
package com.valtevia.wuliu.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener{
	final CamelShowPickImages activity;
	
	PhotoPageChangeListener(CamelShowPickImages activity) {
		this.activity=activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		Log.i(activity.TAG,"fragments.length" + (activity.fragments.length));
	}

	@Override
	public void onPageScrolled(int index, float arg1, int arg2) {
		Log.i(activity.TAG,"onPageScrolledfragments.length" + (activity.fragments.length));
		// Example: with 5 fragments and index 2, the format string becomes %d/5 and the label
		// reads 3/5.
		activity.imageNumView.setText(String.format("%d/"+(activity.fragments.length), index+1));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		Log.i(activity.TAG,"onPageScrollStateChangedfragments.length" + (activity.fragments.length));
	}

}
