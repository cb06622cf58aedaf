/*
 * Forwards a page selection to the home fragment only while the app-wide tracking flag is set,
 * then always clears the flag.
 */
package com.valtevia.wuliu.activity;

import android.support.v4.view.ViewPager;

/**
 * 切换Page
 *
 */
class OrderPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final HomeFragment fragment;
	
	OrderPageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int arg0) {
		// Example: when the flag is true and page 2 is selected, selectPage(2) runs and the flag
		// is cleared, so later swipes are ignored until the flag is set again.
		if (Mapplication.getInstance().isTracking())
			fragment.selectPage(arg0);
		Mapplication.getInstance().setTracking(false);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
