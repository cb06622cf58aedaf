/*
 * Button listener that cycles LocationDemo's my-location display mode through normal, following
 * and compass. Each step updates the button label and reapplies the configuration with the current
 * marker icon.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;

class LocationModeClickListener implements View.OnClickListener {
	final LocationDemo demo;

	LocationModeClickListener(LocationDemo demo) {
		this.demo = demo;
	}

	@Override
	public void onClick(View v) {
		// Cycle normal -> following -> compass -> normal
		switch (demo.locationMode) {
		// Each case labels the button with the mode it switches to and stores that mode back into
		// demo so the next click continues the cycle. It then rebuilds the configuration, keeping
		// demo.markerIcon.
		case NORMAL:
			demo.modeButton.setText("跟随");
			demo.locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
			demo.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(demo.locationMode, true, demo.markerIcon));
			
			break;
		case FOLLOWING:
			demo.modeButton.setText("罗盘");
			demo.locationMode = MyLocationConfiguration.LocationMode.COMPASS;
			demo.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(demo.locationMode, true, demo.markerIcon));
			break;
		case COMPASS:
			demo.modeButton.setText("普通");
			demo.locationMode = MyLocationConfiguration.LocationMode.NORMAL;
			demo.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(demo.locationMode, true, demo.markerIcon));
			break;
		default:
			break;
		}
	}

}
