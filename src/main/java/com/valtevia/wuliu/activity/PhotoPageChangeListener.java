package com.valtevia.wuliu.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PhotoPageChangeListener implements ViewPager.f{
	final CamelShowPickImages activity;
	
	PhotoPageChangeListener(CamelShowPickImages activity) {
		this.activity=activity;
	}

	@Override
	public void a(int arg0) {
		Log.i(activity.tag,"fragments.length" + (activity.fragments.length));
	}

	@Override
	public void a(int index, float arg1, int arg2) {
		Log.i(activity.tag,"onPageScrolledfragments.length" + (activity.fragments.length));
		activity.pageNumText.setText(String.format("%d/"+(activity.fragments.length), index+1));
	}

	@Override
	public void b(int arg0) {
		Log.i(activity.tag,"onPageScrollStateChangedfragments.length" + (activity.fragments.length));
	}

}
