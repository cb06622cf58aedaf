/*
 * When the weather info window is tapped, moves the activity's marker 0.005 degrees north and
 * east, for example from (39.900, 116.400) to (39.905, 116.405), then hides the window.
 */
package com.valtevia.wuliu.activity;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

class WeatherInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
	private final WeatherPopupHandler handler;

	public WeatherInfoWindowClickListener(WeatherPopupHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onInfoWindowClick() {
		LatLng ll = this.handler.activity.marker.getPosition();
		LatLng llNew = new LatLng(ll.latitude + 0.005, ll.longitude + 0.005);
		this.handler.activity.marker.setPosition(llNew);
		this.handler.activity.baiduMap.hideInfoWindow();
	}
}
