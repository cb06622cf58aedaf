package com.valtevia.wuliu.activity;

import android.view.View;

class PhotoTapListener implements photoview.d.f {
	final CamelShowPickImages activity;
	
	PhotoTapListener(CamelShowPickImages activity) {
		this.activity=activity;
	}
	
	@Override
	public void a(View arg0, float arg1, float arg2) {
		if (!activity.translateGroup.isShowing()) {
			activity.translateGroup.show();
		} else {
			activity.translateGroup.hide();
		}
	}
}
