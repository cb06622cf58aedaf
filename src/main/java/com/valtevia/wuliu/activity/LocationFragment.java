/*
 * Shows a map with traffic enabled that tracks the device. A location client sends a fix every
 * second to MapLocationListener, which moves the my-location marker and centers the map on the
 * first fix after each resume. The client stops on pause, restarts with firstFix reset on resume,
 * and is torn down with the map view on destroy.
 */
package com.valtevia.wuliu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valtevia.wuliu.base.StatFragment;

public class LocationFragment extends StatFragment {
	MapView mapView;
	BaiduMap baiduMap;
	private MyLocationConfiguration.LocationMode locationMode;
	/**
	 * Not assigned in this class, so onActivityCreated configures the location layer with null.
	 */
	BitmapDescriptor customIcon;
	RadioGroup.OnCheckedChangeListener iconChangeListener;
	public MapLocationListener locationListener = new MapLocationListener();
	LocationClient locationClient;
	private double latitude;
	private double longitude;
	/**
	 * Holds the position of the most recent first fix; the locate button centers on it.
	 */
	private LatLng currentLatLng;
	/**
	 * True after creation and after each resume until a fix arrives; only that fix animates the
	 * map.
	 */
	boolean firstFix= true;
	private MapLocateClickListener locateClickListener = new MapLocateClickListener();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_location, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mapView = (MapView)getActivity().findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		//开启定位图层
		baiduMap.setMyLocationEnabled(true);
		//开启交通图
		baiduMap.setTrafficEnabled(true);
		
		// Zoom 16 is set before any fix, so later centering keeps that level.
		MapStatus mapStatus = new MapStatus.Builder().zoom(16.0f).build();
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
		//定位图标
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, customIcon));
		//定位初始化
		locationClient = new LocationClient(getActivity().getApplicationContext());
		//注册监听
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);//打开gps
		option.setCoorType("bd09ll");//设置坐标类型
		// Requests a fix about every 1000 ms, so the marker moves roughly once a second while the
		// client runs.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
		
		Button locateBtn=(Button)getActivity().findViewById(R.id.btn_location);
		locateBtn.setOnClickListener(locateClickListener);
		
	}

	
	@Override
	public void onPause() {
		locationClient.stop();
		super.onPause();
	}


	@Override
	public void onResume() {
		// firstFix is reset so the map recenters on the first fix after returning, and the client
		// restarts because onPause stopped it.
		mapView.onResume();
		firstFix=true;
		locationClient.start();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		locationClient.stop();
		// The client is stopped and the layer disabled before the map view is destroyed. mapView
		// is then nulled so that late callbacks return early.
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView=null;
		super.onDestroy();
	}
	
	public class MapLocationListener implements BDLocationListener{

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null || mapView == null) {
				return;
			}else{
				// Accuracy comes from the fix radius; the direction is fixed at 100 and not taken
				// from the fix.
				MyLocationData locationData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(locationData);
				// Center the map on the first fix only
				if (firstFix) {
					firstFix=false;
					currentLatLng = new LatLng(location.getLatitude(),location.getLongitude());
					MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(currentLatLng);
					baiduMap.animateMapStatus(status);
				}
			}
		}

		public void onLocationEmpty(BDLocation location) {
			
		}
		
	}
	
	public class MapLocateClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_location:
				// Animates to the stored first-fix position, not to the latest fix.
				MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(currentLatLng);
				baiduMap.animateMapStatus(status);
				break;

			default:
				break;
			}	
		}
		
	}
	
}
