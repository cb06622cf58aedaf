/*
 * Serves a fixed array of prebuilt car fragments to the pager. The page count is the array length
 * and position indexes it directly, so positions run from 0 to length minus one.
 */
package com.valtevia.wuliu.activity.Weizhang;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class WeiZhangPagerAdapter extends FragmentPagerAdapter {

	final WeiZhangMainActivity activity;
	private final WeiZhangCarFragment[] carModels;

	WeiZhangPagerAdapter(WeiZhangMainActivity activity,
			FragmentManager fm, WeiZhangCarFragment[] carModels) {
		super(fm);
		this.activity = activity;
		this.carModels = carModels;
	}

	@Override
	public int getCount() {

		return carModels.length;
	}

	@Override
	public Fragment getItem(int position) {
		return carModels[position];
	}

}
