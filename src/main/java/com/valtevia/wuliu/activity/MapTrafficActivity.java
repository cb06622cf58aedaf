/*
 * Shows the user's position on a Baidu map with the live traffic layer turned on. onCreate
 * configures the map and starts a location client. Its listener stores each fix in myLatLng and
 * recentres the map only on the first fix. ClickListener uses myLatLng to recentre on demand and
 * steps the zoom within fixed limits.
 */
package com.valtevia.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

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

/**
 * 地图实时交通Activity
 * @ClassName: MapTrafficActivity  
 */
public class MapTrafficActivity extends com.valtevia.wuliu.base.StatActivity {

	MapView mapView;
	BaiduMap baiduMap;
	private LatLng myLatLng;
	private Button locationButton ;
	Button zoomInButton;
	Button zoomOutButton;

	LocationClient locationClient;

	BitmapDescriptor iconDescriptor;
	private MyLocationConfiguration.LocationMode locationMode;
	private ClickListener clickListener=new ClickListener();// 点击按钮监听器
	public LocationListener  locationListener=new LocationListener();
	boolean firstLocation = true;// 是否首次定位
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_traffic);
		((ImageButton) findViewById(R.id.map_location_back)).setOnClickListener(new MapTrafficCloseListener(this));
		((TextView) findViewById(R.id.map_location_back_text)).setOnClickListener(new MapTrafficBackListener(this));
		mapView = (MapView) findViewById(R.id.bmapView);// 地图显示控件
		baiduMap = mapView.getMap();
		locationMode=MyLocationConfiguration.LocationMode.NORMAL;
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true,null));
		baiduMap.setMyLocationEnabled(true);
		// The traffic overlay stays on the base map for the whole life of the screen.
		baiduMap.setTrafficEnabled(true);
		mapView.showZoomControls(false);
		// The map starts at zoom 9 with no target, and the first fix moves the centre to the user.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(9f).build()));
		locationClient=new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Fixes arrive every 1000 ms in bd09ll, the map's own coordinate system, so the location
        // dot closely follows movement.
        option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
		locationButton=(Button) findViewById(R.id.btn_location);
		locationButton.setOnClickListener(clickListener);

		zoomInButton = (Button) findViewById(R.id.zoomin);
		zoomOutButton = (Button) findViewById(R.id.zoomout);
		zoomInButton.setOnClickListener(clickListener);
		zoomOutButton.setOnClickListener(clickListener);

	}
	@Override
	protected void onPause() {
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
		locationClient.stop();// 关闭定位SDK
		baiduMap.setMyLocationEnabled(false);// 关闭定位图层
		mapView.onDestroy();
		// Nulling mapView after teardown makes the listener drop any fix that arrives late.
		mapView = null;
		super.onDestroy();
	}
	
 
	/**
	 * Zoom in works while the level is at most 18, and zoom out while it is above 4. A press at a
	 * limit disables that button, and a successful press the other way enables it again.
	 */
	public class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Ignored until the first fix has set myLatLng.
			case R.id.btn_location:
				if (myLatLng != null) {
					MapStatusUpdate locationUpdate = MapStatusUpdateFactory
							.newLatLng(myLatLng);
					baiduMap.animateMapStatus(locationUpdate);
				}
				break;
			case R.id.zoomin:
				if(baiduMap.getMapStatus().zoom<=18.0f){
					baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
					zoomOutButton.setEnabled(true);
				}else{System.out.println("asdfsafdsa");
					
					zoomInButton.setEnabled(false);
					}
				break;
			case R.id.zoomout:
				if(baiduMap.getMapStatus().zoom>4.0f){
					baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
					zoomInButton.setEnabled(true);
				}else
				   zoomOutButton.setEnabled(false);	
				break;
			}
		}
	}
	 public class LocationListener implements BDLocationListener {
			public void onLocation(BDLocation location) {
				
		    }
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null || mapView == null) {
					return;
				}
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius()).direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(locData);
				
				// Each fix, about once a second, refreshes myLatLng for the recentre button. Only
				// the first fix also moves the map.
				myLatLng = new LatLng(location.getLatitude(),location.getLongitude());
				if (firstLocation) {
					firstLocation = false;
					MapStatusUpdate locationUpdate = MapStatusUpdateFactory
							.newLatLng(myLatLng);
					baiduMap.animateMapStatus(locationUpdate);
				}
			}
	 }
}
