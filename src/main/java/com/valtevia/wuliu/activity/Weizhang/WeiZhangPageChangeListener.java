/*
 * Keeps the main screen's indicator in step with the pager: only onPageSelected acts, copying the
 * new page index to the indicator, while scroll progress and state are ignored.
 */
package com.valtevia.wuliu.activity.Weizhang;

import android.support.v4.view.ViewPager;

class WeiZhangPageChangeListener implements ViewPager.OnPageChangeListener {
	final WeiZhangMainActivity activity;

	WeiZhangPageChangeListener(WeiZhangMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.indicator.setCurrentItem(position);
	}

}
