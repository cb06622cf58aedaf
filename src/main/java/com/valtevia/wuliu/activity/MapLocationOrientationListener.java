/*
 * Feeds each sensor heading change into the Baidu map's my-location layer. The value is truncated
 * to an int and stored as the activity's direction, then combined with the activity's current
 * accuracy, latitude and longitude into fresh location data. The location configuration is then
 * rebuilt with the activity's mode and icon.
 */
package com.valtevia.wuliu.activity;

import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.valtevia.wuliu.util.OrientationSensor;

class MapLocationOrientationListener implements OrientationSensor.OrientationListener {

	private final MapLocationActivity activity;

	public MapLocationOrientationListener(MapLocationActivity activity) {
		super();
		this.activity = activity;
	}

	// 方向改变时接受的方向值
	@Override
	public void onValueChanged(float value) {
		this.activity.direction = (int) value;

		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(this.activity.currentAccuracy).direction(this.activity.direction)
				.latitude(this.activity.currentLatitude).longitude(this.activity.currentLongitude)
				.build();

		// 设置定位数据
		this.activity.baiduMap.setMyLocationData(locData);
		MyLocationConfiguration config = new MyLocationConfiguration(
				this.activity.locationMode, true, this.activity.icon);

		this.activity.baiduMap.setMyLocationConfigeration(config);
	}
}
