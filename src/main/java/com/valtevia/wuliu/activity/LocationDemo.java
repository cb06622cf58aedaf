/*
 * Shows a Baidu map that follows the device's position. onCreate sets up the SDK, the mode button
 * and map-icon listeners, turns on the map's my-location layer, and starts a LocationClient that
 * uses GPS and bd09ll coordinates. Each fix goes to LocationReceiver, which moves the location
 * marker and centers the map only on the first fix. onDestroy stops the client and clears mapView,
 * so fixes that arrive later are ignored.
 */
package com.valtevia.wuliu.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valtevia.wuliu.R;
import com.valtevia.wuliu.base.StatActivity;

public class LocationDemo extends StatActivity {
	MapView mapView;
	BaiduMap baiduMap;
	LocationClient locationClient;
	BitmapDescriptor markerIcon;
	RadioGroup.OnCheckedChangeListener checkedChangeListener;
	public LocationReceiver locationListener = new LocationReceiver();
	MyLocationConfiguration.LocationMode locationMode;
	/**
	 * Set to false by the first usable fix, so the camera is centered once; later fixes only move
	 * the marker.
	 */
	boolean isFirstLocate = true;
	Button modeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK must be initialized before the layout holding the MapView is inflated by
		// setContentView.
		SDKInitializer.initialize(getApplicationContext());

		setContentView(R.layout.activity_location);

		modeButton = (Button) findViewById(R.id.button1);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		modeButton.setText("普通");
		LocationModeClickListener locationModeClickListener = new LocationModeClickListener(this);
		modeButton.setOnClickListener(locationModeClickListener);

		RadioGroup group = (RadioGroup) this.findViewById(R.id.radioGroup);

		checkedChangeListener = new MapIconChangeListener(this);
		group.setOnCheckedChangeListener(checkedChangeListener);

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();

		baiduMap.setMyLocationEnabled(true);

		locationClient = new LocationClient(this);

		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// A 1000 ms scan span asks for a new fix about once a second, not a single one.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	protected void onPause() {
		// MapView has its own lifecycle, so pause and resume are passed on to it.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		// Clearing the reference makes the null check in onReceiveLocation drop callbacks that
		// arrive after the map is gone.
		mapView = null;
		super.onDestroy();
	}

	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			if (bdLocation != null && mapView != null) {
				// Accuracy comes from the fix radius, but the heading is fixed at 100 for every
				// fix.
				MyLocationData locationData = new MyLocationData.Builder()
						.accuracy(bdLocation.getRadius())
						.direction(100)
						.latitude(bdLocation.getLatitude())
						.longitude(bdLocation.getLongitude())
						.build();
				baiduMap.setMyLocationData(locationData);
				if (isFirstLocate) {
					isFirstLocate = false;
					LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
					MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
					baiduMap.animateMapStatus(mapStatusUpdate);
				}
			}
		}

		public void handleLocation(BDLocation bdLocation) {
		}
	}
}
