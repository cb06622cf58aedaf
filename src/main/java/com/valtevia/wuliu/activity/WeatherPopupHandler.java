/*
 * Shows the weather popup on MapLocationActivity's map. On message 1 it inflates the weather_pop
 * layout and fills it with the activity's cityName and weather. It then shows the layout as an
 * InfoWindow anchored at the marker, with a WeatherInfoWindowClickListener attached. Other message
 * codes are ignored.
 */
package com.valtevia.wuliu.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;

class WeatherPopupHandler extends Handler {

	final MapLocationActivity activity;

	public WeatherPopupHandler(MapLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			// 将布局转为view
			View popView = LayoutInflater.from(
					this.activity.getApplicationContext()).inflate(
					R.layout.weather_pop, null);

			TextView cityView = (TextView) popView.findViewById(R.id.tv_city);
			TextView weatherView = (TextView) popView
					.findViewById(R.id.tv_weather);

			cityView.setText(this.activity.cityName);
			weatherView.setText(this.activity.weather);

			// 定义用于显示该InfoWindow的坐标点
			InfoWindow.OnInfoWindowClickListener listener = new WeatherInfoWindowClickListener(
					this);

			LatLng loc = this.activity.marker.getPosition();

			// The window is stored in activity.infoWindow, replacing any earlier reference. It is
			// built from a bitmap rendered from popView, so later changes to popView's text do not
			// appear in it.
			this.activity.infoWindow = new InfoWindow(
					BitmapDescriptorFactory.fromView(popView), loc, -47,
					listener);

			// 显示InfoWindow
			this.activity.baiduMap.showInfoWindow(this.activity.infoWindow);

			break;
		}

	}

}
