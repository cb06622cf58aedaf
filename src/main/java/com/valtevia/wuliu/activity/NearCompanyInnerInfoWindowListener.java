/*
 * Same log-then-hide behavior as NearCompanyInfoWindowListener, but created from a
 * NearbyPoiOverlay. It reaches tag and baiduMap through that overlay's activity field.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;
import android.view.View;

// 点击InfoWindow后，InfoWindow消失
class NearCompanyInnerInfoWindowListener implements View.OnClickListener {

	private final MapNearCompanyActivity.NearbyPoiOverlay host;

	public NearCompanyInnerInfoWindowListener(MapNearCompanyActivity.NearbyPoiOverlay host) {
		super();
		this.host = host;
	}

	@Override
	public void onClick(View arg0) {
		Log.i(this.host.activity.tag, "Onclick");
		this.host.activity.baiduMap.hideInfoWindow();
	}
}
