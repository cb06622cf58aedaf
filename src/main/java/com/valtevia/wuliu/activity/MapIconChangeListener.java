/*
 * Switches LocationDemo's marker between the default and a custom icon as a radio button is
 * checked. The choice is stored in demo.markerIcon so later mode changes keep it.
 */
package com.valtevia.wuliu.activity;

import android.widget.RadioGroup;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;

class MapIconChangeListener implements RadioGroup.OnCheckedChangeListener {
	final LocationDemo demo;
	
	MapIconChangeListener(LocationDemo demo) {
		this.demo = demo;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.defaulticon) {
			//传入null则，恢复默认图标
			demo.markerIcon = null;
			demo.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(demo.locationMode, true, null));
		}
		// Checked ids other than the two icon buttons leave the marker unchanged.
		if (checkedId == R.id.customicon) {
			//修改为自定义marker
			demo.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher);
			demo.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(demo.locationMode, true, demo.markerIcon));
		}
	}
}
