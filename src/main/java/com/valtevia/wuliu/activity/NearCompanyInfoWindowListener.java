/*
 * Logs each click under the activity's tag, then hides the map's info window.
 * NearCompanyInnerInfoWindowListener does the same from a NearbyPoiOverlay.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;
import android.view.View;

// 点击InfoWindow后，InfoWindow消失
class NearCompanyInfoWindowListener implements View.OnClickListener {

	private final MapNearCompanyActivity activity;

	public NearCompanyInfoWindowListener(MapNearCompanyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Log.i(this.activity.tag, "Onclick");
		this.activity.baiduMap.hideInfoWindow();
	}
}
