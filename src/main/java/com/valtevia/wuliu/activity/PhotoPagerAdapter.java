package com.valtevia.wuliu.activity;

import android.support.v4.app.Fragment;

class PhotoPagerAdapter extends android.support.v4.app.aj {
	final CamelShowPickImages pickImages;
	
    PhotoPagerAdapter(CamelShowPickImages activity, android.support.v4.app.z fm) {
		super(fm);
		this.pickImages = activity;
	}

	@Override
    public int b() {
        return pickImages.fragments.length;
    }

    @Override
    public Fragment a(int i) {
        return pickImages.fragments[i];
    }

}
