/*
 * Pager adapter that reads the image viewer's fragment array directly, taking both the count and
 * each page from it, so the array must be non-null before paging starts.
 */
package com.valtevia.wuliu.activity;

import android.support.v4.app.Fragment;

class PhotoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	final CamelShowPickImages pickImages;
	
    PhotoPagerAdapter(CamelShowPickImages activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.pickImages = activity;
	}

	@Override
    public int getCount() {
        return pickImages.fragments.length;
    }

    @Override
    public Fragment getItem(int i) {
        return pickImages.fragments[i];
    }

}
