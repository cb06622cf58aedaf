/*
 * Shows logistics companies near the user on a Baidu map, merging a list fetched from the app
 * server with a Baidu nearby keyword search. Once the map loads, onMapLoaded turns the screen
 * corners into a bounding box, loadNearbyCompanies posts it to the server and stores the returned
 * shippers, and searchNearby then runs the Baidu search around myLatLng. onGetPoiResult prepends
 * the shippers to the Baidu results and draws them all through NearbyPoiOverlay. Tapping a marker
 * either requests Baidu details, which arrive in onGetPoiDetailResult, or opens a popup built from
 * the fields already held. The location listener keeps myLatLng current and runs a search that was
 * deferred because no fix had arrived yet.
 */
package com.valtevia.wuliu.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.loopj.android.http.RequestParams;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.vo.TmsMemberShipperVO;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onCreate registers the activity as its own map-loaded, geocoder and POI-search listener, so all
 * three callbacks work on this activity's fields.
 */
public class MapNearCompanyActivity extends com.valtevia.wuliu.base.StatActivity implements  BaiduMap.OnMapLoadedCallback,OnGetGeoCoderResultListener, OnGetPoiSearchResultListener{


	MapView mapView;
	BaiduMap baiduMap;
	private MKOfflineMap offlineMap;   //离线地图控制器
	private LatLng myLatLng;
	private Button locationButton ;
	Button zoomInButton;
	Button zoomOutButton;
	private ClickListener clickListener=new ClickListener();// 点击按钮监听器
	private InfoWindow infoWindow;// 标志infowindow
    private LatLng southwest;// 屏幕左上角
    private LatLng northeast;// 屏幕右下角
	public LocationListener  locationListener=new LocationListener();
    GeoCoder geoCoder = null;// 地理编码搜索模块
    
	private PoiSearch poiSearch = null;
	private MyLocationConfiguration.LocationMode locationMode;// 定义定位图标的模式
	boolean firstLocation = true;// 是否首次定位
	private boolean searchPending = false;// 等待首次定位后再搜索
	Map<String,Object> params=new HashMap<String,Object>();
	private int pageNum=0;
    /**
     * Each successful server response replaces this list. onGetPoiResult reads it to decide
     * whether an empty Baidu result is still drawn, and prepends its entries to the marker list.
     */
    List<TmsMemberShipperVO> shippers=new ArrayList<TmsMemberShipperVO>();
	final String tag=MapNearCompanyActivity.class.getSimpleName();
	LocationClient locationClient;// 定位SDK的核心类
    BitmapDescriptor iconDescriptor;
    private List<PoiInfo> poiInfos=new ArrayList<PoiInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_near_company);
		((ImageButton) findViewById(R.id.map_location_back)).setOnClickListener(new NearCompanyCloseListener(this));
		((TextView) findViewById(R.id.map_location_back_text)).setOnClickListener(new NearCompanyBackListener(this));
		mapView = (MapView) findViewById(R.id.bmapView);// 地图显示控件
		baiduMap = mapView.getMap();
		locationMode=MyLocationConfiguration.LocationMode.NORMAL;
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true,null));
		baiduMap.setMyLocationEnabled(true);
		mapView.showZoomControls(false);
		// 初始化搜索模块，注册事件监听
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		
		
		// The map starts at zoom 10 with no target, and the first location fix animates the centre
		// to the user.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(10f).build()));
		locationClient=new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Fixes repeat every 20 s. The bd09ll coordinate type is the Baidu map's own system, so
        // fixes can be drawn without conversion.
        option.setScanSpan(20*1000);
		locationClient.setLocOption(option);
		locationClient.start();
		locationButton=(Button) findViewById(R.id.btn_location);
		locationButton.setOnClickListener(clickListener);

		zoomInButton=(Button) findViewById(R.id.zoomin);
		zoomOutButton=(Button) findViewById(R.id.zoomout);
		zoomInButton.setOnClickListener(clickListener);
		zoomOutButton.setOnClickListener(clickListener);
		// Registering this callback is what starts the company load: onMapLoaded triggers the
		// server query and, through its handlers, the Baidu search.
		baiduMap.setOnMapLoadedCallback(this);
		geoCoder=GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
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
		mapView = null;
		geoCoder.destroy();
		super.onDestroy();
	}
	
	
	public void searchNearby(){
		// Relies on myLatLng, which is set by each location fix. If the first fix has not
		// arrived yet, the search is deferred until it does. Radius is 40000 m, 30 results per
		// page, page given by pageNum.
		if (myLatLng == null) {
			searchPending = true;
			return;
		}
		searchPending = false;
		poiSearch.searchNearby(new PoiNearbySearchOption().keyword("物流公司").location(myLatLng).pageCapacity(30).pageNum(pageNum).radius(40000));
	}
	/**
	 * Handles the recentre button and the two zoom buttons. Zoom in is allowed while the level is
	 * at most 18, and zoom out while it is above 4. At a limit, the click only disables that
	 * button, and a successful click in the other direction enables it again. For example, a press
	 * at level 18 still zooms in, and the next press finds the level above 18 and disables the
	 * button.
	 */
	public class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Does nothing until a fix has set myLatLng.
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
				}else{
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
				// onDestroy nulls mapView, so fixes that arrive after teardown are dropped here.
				if (location == null || mapView == null) {
					return;
				}
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius()).direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(locData);
				
				// Every fix sets myLatLng; only the first recentres the map. Later fixes, every 20 s,
				// move just the location dot.
				myLatLng=new LatLng(location.getLatitude(),location.getLongitude());
				if (firstLocation) {
					firstLocation = false;
					MapStatusUpdate locationUpdate = MapStatusUpdateFactory
							.newLatLng(myLatLng);
					baiduMap.animateMapStatus(locationUpdate);
					// If searchNearby was called before any position was stored, the search runs
					// now using this first fix.
					if (searchPending) {
						searchNearby();
					}
				}
			}
	 }
	 
	 /**
	  * Draws the merged POI list and handles marker taps. onGetPoiResult also installs it as the
	  * map's marker click listener.
	  */
	 class NearbyPoiOverlay extends PoiOverlay {
	        MapNearCompanyActivity activity = MapNearCompanyActivity.this;

	        public NearbyPoiOverlay(BaiduMap baiduMap) {
	            super(baiduMap);
	        }

	        @Override
	        public boolean onPoiClick(int index) {
	            super.onPoiClick(index);
	             // index points into the merged list, so it can land on a shipper prepended from
	             // the server as well as on a Baidu POI.
	             PoiInfo poi = super.getPoiResult().getAllPoi().get(index);
	             Log.i(tag,"uid"+poi.uid);
	                // An entry with a uid gets a Baidu detail search, answered in
	                // onGetPoiDetailResult. An entry without one, such as a server shipper built
	                // here with no uid set, gets a popup filled from the fields already held.
	                if (poi.uid != null) {
	                	poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
	                }else{
	 				View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.map_popup, null);
	 				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
	 						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	 				params.addRule(RelativeLayout.CENTER_IN_PARENT);
	 				view.setVisibility(View.GONE);
	 				view.setLayoutParams(params);
	 					((TextView) view.findViewById(R.id.tv_name)).setText(poi.name.trim());
	 					((TextView) view.findViewById(R.id.tv_address)).setText(poi.address.trim());
	 					TextView tv_phone=(TextView) view.findViewById(R.id.tv_phone);
	 					if(poi.phoneNum!=null){
	 					tv_phone.setText(poi.phoneNum.trim());
	 					tv_phone.setVisibility(View.VISIBLE);
	 					}else
	 					tv_phone.setVisibility(View.GONE);
	 					ImageView btn_close=(ImageView) view.findViewById(R.id.btn_close);
	 					btn_close.setOnClickListener(new NearCompanyInnerInfoWindowListener(this));
	 					view.setClickable(true);
	 	                view.setFocusable(true);
	 	                LatLng ll=poi.location;
	 					// The popup is anchored at the POI with a vertical offset of -40, and the
	 					// map then pans to that point.
	 					infoWindow = new InfoWindow(view, ll, -40);
	 					baiduMap.showInfoWindow(infoWindow);
	 					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
	 				    baiduMap.animateMapStatus(u);
	 	                }
	                // Returning true marks the tap as handled.
	                return true;
	        }
	    }
	
	/**
	 * Builds the box for the server query by projecting two points of the whole display, not of
	 * the map view. Pixel (0,0) becomes southwest and pixel (widthPixels, heightPixels) becomes
	 * northeast. The top-left point therefore gives the larger latitude and the smaller longitude,
	 * and the bottom-right point gives the reverse.
	 */
	@Override
	public void onMapLoaded() {
		MapStatus mapstatus=baiduMap.getMapStatus();
		LatLng mapCenter=mapstatus.target;
		Point center=mapstatus.targetScreen;
		baiduMap.getProjection().fromScreenLocation(center);
		Point left=new Point();
		left.x=0;
		left.y=0;
		southwest=baiduMap.getProjection().fromScreenLocation(left);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Point right=new Point();
		right.x=dm.widthPixels;
		right.y=dm.heightPixels;
		northeast=baiduMap.getProjection().fromScreenLocation(right);
		loadNearbyCompanies();
	}
	/**
	 * The box is sent only when the app model has a member id. With no member id, neither the
	 * server request nor the Baidu search is started. The bounds follow the corners, so
	 * maxLatitude comes from the top-left point and minLatitude from the bottom-right one.
	 */
	public void loadNearbyCompanies(){
		RequestParams p= HttpRequestHelper.createParams();
		JSONObject object = new JSONObject();
		if(!TextUtils.isEmpty(Mapplication.getAppModel().getMemberid())){
			object.put("maxLongitude", northeast.longitude);
			object.put("minLongitude", southwest.longitude);
			object.put("maxLatitude", southwest.latitude);
			object.put("minLatitude", northeast.latitude);
			// The whole box goes to the server as one JSON string under the params key.
			p.add("params", object.toString());
			HttpRequestHelper.sendRequest(MapNearCompanyActivity.this,
					AppUtils.buildBaseUrl(R.string.nearCompany), p, new AsyncBaseHandler() {
						public void onFinish() {
							super.onFinish();
						};

						@Override
						public void onFailure(int code, Header[] header,
								byte[] responseBody, Throwable error) {
						}

						@Override
						public void onError(String errorMessage) {
							// A server error still runs the Baidu search, which then merges
							// whatever shippers were held from before.
							Log.i(tag, "requestFailure" + errorMessage);
							searchNearby();
						}

						@Override
						public void onSuccess(String statusCode, JSONObject result) {
							Log.i(tag, "requestSuccess" + result.toString());
							// The companies are read from valueJson and parsed into shipper
							// objects. They replace the previous list before the Baidu search that
							// will merge them.
							JSONArray companyList = result.getJSONArray("valueJson");
							shippers = JSONArray.parseArray(companyList.toString(), TmsMemberShipperVO.class);
							searchNearby();
						}


					});
		}
	}
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}
	/**
	 * On success, drops a marker at the geocoded point, moves the map there without animation and
	 * shows the address. A null or failed result only shows a toast.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(MapNearCompanyActivity.this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		baiduMap.addOverlay(new MarkerOptions().position(
				result.getLocation()).icon(
				BitmapDescriptorFactory
						.fromResource(R.drawable.icon_gcoding)));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		Toast.makeText(MapNearCompanyActivity.this,
				result.getAddress(), Toast.LENGTH_LONG).show();
	
	}
	/**
	 * Builds the same popup layout as the overlay's no-uid branch, but fills it from the Baidu
	 * detail and closes it through NearCompanyInfoWindowListener.
	 */
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		Log.i(tag,result.getName()+"===="+result.getTelephone());
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(MapNearCompanyActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
		} else {
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.map_popup, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			view.setVisibility(View.GONE);
			view.setLayoutParams(params);
				((TextView) view.findViewById(R.id.tv_name)).setText(result.getName());
				((TextView) view.findViewById(R.id.tv_address)).setText(result.getAddress());
				TextView tv_phone=(TextView) view.findViewById(R.id.tv_phone);
				ImageView btn_close=(ImageView)view.findViewById(R.id.btn_close);
				btn_close.setOnClickListener(new NearCompanyInfoWindowListener(this));
				// Only the first number of a comma-separated list is shown: "a,b" shows "a". A
				// null or blank phone hides the row.
				if(result.getTelephone()!=null&&!result.getTelephone().trim().equals("")){
					Log.i(tag,result.getName()+"!=null"+result.getTelephone());
				    tv_phone.setText(result.getTelephone().split(",")[0]);
 					tv_phone.setVisibility(View.VISIBLE);
 					
 				}else{  
 				    Log.i(tag,result.getName()+"===="+result.getTelephone());
 					tv_phone.setVisibility(View.GONE);
 					}
				
				
				view.setClickable(true);
                view.setFocusable(true);
                LatLng ll=result.getLocation();
				infoWindow = new InfoWindow(view, ll, -40);
				baiduMap.showInfoWindow(infoWindow);
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			    baiduMap.animateMapStatus(u);
			}
		}
			
	
	@Override
	public void onGetPoiResult(PoiResult result) {
		 // With no Baidu result the shippers from the server are still drawn.
		 if (result == null
                 || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND && shippers.isEmpty()) {
             Toast.makeText(MapNearCompanyActivity.this, "未找到结果", Toast.LENGTH_LONG)
                     .show();
             return;
         }
         // This branch is reached with NO_ERROR, or with RESULT_NOT_FOUND only when shippers is
         // non-empty, because && binds tighter than || in the check above.
         if (result.error == SearchResult.ERRORNO.NO_ERROR || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
        	 // Removes earlier overlays before the merged set is drawn.
        	 baiduMap.clear(); 
        	 try{
        		 // Each shipper is inserted at index 0, so the shippers end up ahead of the Baidu
        		 // POIs in reverse order: shippers [A, B] and POIs [P] give [B, A, P].
        		 if(shippers!=null&&shippers.size()>0)
             for(int i=0;i<shippers.size();i++){
            	 PoiInfo info=new PoiInfo();
            	 info.address=shippers.get(i).getShipper_contact_address();
            	 info.name=shippers.get(i).getShipper_name();
            	 info.phoneNum=shippers.get(i).getShipper_phone_num();
            	 info.location=new LatLng(shippers.get(i).getShipper_contact_latitude(),shippers.get(i).getShipper_contact_longitude());
            	 result.getAllPoi().add(0,info);
             }
            // Setting the overlay as marker click listener routes taps to onPoiClick. zoomToSpan
            // then fits the view to every marker.
            PoiOverlay overlay = new NearbyPoiOverlay(baiduMap);
             baiduMap.setOnMarkerClickListener(overlay);
             overlay.setData(result);
             overlay.addToMap();
             overlay.zoomToSpan();
             }catch(Exception e){
            	 e.printStackTrace();
             }
             return;
         }
         if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                 // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
	             String strInfo = "在";
	             // Each suggested city gets a trailing comma: cities X and Y give 在X,Y,找到结果.
	             for (CityInfo cityInfo : result.getSuggestCityList()) {
	                 strInfo += cityInfo.city;
	                 strInfo += ",";
	             }
	             strInfo += "找到结果";
	             Toast.makeText(MapNearCompanyActivity.this, strInfo, Toast.LENGTH_LONG)
		            .show();
	             return;
         }
		
	}
	
}
