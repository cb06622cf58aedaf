/*
 * Shows a Baidu map centred on the device's position and plans driving routes from it. onCreate
 * wires up the map, a route searcher, a reverse geocoder and a location client whose fixes arrive
 * in LocationReceiver. Each fix updates the shared current-position fields. The first fix also
 * reverse-geocodes the address into the start box, centres the map and, when an order was passed
 * in the intent, plans a route to that order's address. Route results come back through the
 * OnGetRoutePlanResultListener callbacks, which draw overlays whose start and end icons depend on
 * useDefaultIcon, while the lifecycle overrides start, pause and release the map, location client
 * and orientation sensor in step with the activity.
 */
package com.valtevia.wuliu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.util.OrientationSensor;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives map clicks, geocoder results and route-plan results itself; each callback only fires
 * after onCreate registers this activity with the matching map, geocoder or route searcher.
 */
public class MapLocationActivity extends StatActivity implements OnMapClickListener, OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {

    MapView mapView;
    EditText startText;
    EditText endText;
    Marker marker;
    String cityName, weather;
    BitmapDescriptor icon;
    BaiduMap baiduMap;
    LocationMode locationMode;
    /**
     * Coordinates and radius of the latest fix, overwritten by LocationReceiver on every update.
     */
    double currentLatitude;
    double currentLongitude;
    float currentAccuracy;
    RoutePlanSearch routeSearch;
    /**
     * Null until the first fix arrives; the locate button ignores clicks while it is null, and
     * both route planners use it as their start node.
     */
    private LatLng currentLatLng;
    Button zoomIBtn, zoomOBtn;
    InfoWindow infoWindow;
    boolean isFirstLoc = true;// 是否首次定位
    private LatLng lastLatLng;
    public LocationReceiver locationListener = new LocationReceiver();
    GeoCoder geoCoder = null;
    private String address;
    private final String logTag = MapLocationActivity.class.getSimpleName();
    /**
     * Reset to -1 each time a new route is drawn.
     */
    int index = -1;
    /**
     * Passed as the heading of every location marker; LocationReceiver reads it but does not
     * change it.
     */
    int direction;
    /**
     * route holds the last route line drawn, and routeOverlay the overlay that changeRouteIcon
     * redraws, so routeOverlay stays null until some route search succeeds.
     */
    RouteLine route = null;
    OverlayManager routeOverlay = null;
    /**
     * Read by every overlay's marker getters while the overlay is being added, so changing it only
     * shows after a redraw.
     */
    boolean useDefaultIcon = false;
    ImageView iv_ceju;
    TextView tv_distance;
    private TextView resultView = null;
    String startAddress;
    String endAddress;
    private OrientationSensor locationTracker;//方向传感器定位监听器
    Map<String, Object> params = new HashMap<String, Object>();

    private Button btn_location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        ((ImageButton) findViewById(R.id.map_location_back)).setOnClickListener(new MapLocationCloseListener(this));
        ((TextView) findViewById(R.id.map_location_back_text)).setOnClickListener(new MapLocationBackListener(this));
        // 获取地图控件引用
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();

        locationMode = LocationMode.NORMAL;
        // icon is never assigned before this line, so null is passed as the custom marker; true
        // turns on the heading arrow.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, icon));
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Hides the built-in zoom controls; zooming goes through the zoomin and zoomout buttons
        // handled in ViewClickListener.
        mapView.showZoomControls(false);
        // Opens at zoom level 16, inside the range the zoom buttons step through.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16).build()));
        baiduMap.setOnMapClickListener(this);

        // 路径搜索
        this.routeSearch = RoutePlanSearch.newInstance();
        this.routeSearch.setOnGetRoutePlanResultListener(this);
        // 地址搜索
        this.geoCoder = GeoCoder.newInstance();
        this.geoCoder.setOnGetGeoCodeResultListener(this);

        // 定位
        locationClient = new LocationClient(this);
        // Registered before start() so the first fix already reaches LocationReceiver.
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll gives coordinates in the map's own latitude/longitude system, matching the LatLng
        // values later passed to the map and the route search.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 60000 ms, once a minute, so currentLatLng can be up to about a
        // minute old.
        option.setScanSpan(60000);
        locationClient.setLocOption(option);
        locationClient.start();
        // 方向传感器定位监听器
        initLocation();
        btn_location = (Button) findViewById(R.id.btn_location);
        // clickListener is a field initialised at construction, so it is already non-null here
        // even though it is declared further down.
        btn_location.setOnClickListener(clickListener);
        // 放大、缩小按钮
        zoomIBtn = (Button) findViewById(R.id.zoomin);
        zoomOBtn = (Button) findViewById(R.id.zoomout);

        zoomIBtn.setOnClickListener(clickListener);
        zoomOBtn.setOnClickListener(clickListener);
        iv_ceju = (ImageView) findViewById(R.id.iv_ceju);
        iv_ceju.setOnClickListener(clickListener);
        this.startText = (EditText) findViewById(R.id.et_start_point);
        this.endText = (EditText) findViewById(R.id.et_end_point);
        // May be null when no order was sent; LocationReceiver checks this before planning a route
        // from it on the first fix.
        order = getIntent().getParcelableExtra("tmsOrder");
    }

    /**
     * Creates the orientation sensor but does not start it; onStart starts it and onStop stops it.
     */
    private void initLocation() {
        // 方向传感器
        locationTracker = new OrientationSensor(getApplicationContext());
        locationTracker.setListener(new MapLocationOrientationListener(this));
    }

    /**
     * Clears earlier overlays and the stored route, then treats both box texts as place names in
     * the same fixed city; empty boxes are sent as empty names, and the answer arrives in
     * onGetDrivingRouteResult.
     */
    public void searchDrivingRoute() {
        this.route = null;
        this.baiduMap.clear();
        PlanNode stNode = PlanNode.withCityNameAndPlaceName("临沂",
                this.startText.getText().toString());
        PlanNode enNode = PlanNode.withCityNameAndPlaceName("临沂",
                this.endText.getText().toString());
        this.routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
    }

    /**
     * Does nothing until a route overlay exists. Otherwise it flips useDefaultIcon and removes and
     * re-adds the overlay, because the overlays only read the flag in their marker getters while
     * being added. The label and toast are chosen from the flag's value before the flip.
     */
    public void changeRouteIcon(View v) {
        if (routeOverlay == null) {
            return;
        }
        if (useDefaultIcon) {
            ((Button) v).setText("自定义起终点图标");
            Toast.makeText(this, "将使用系统起终点图标", Toast.LENGTH_SHORT).show();

        } else {
            ((Button) v).setText("系统起终点图标");
            Toast.makeText(this, "将使用自定义起终点图标", Toast.LENGTH_SHORT).show();

        }
        useDefaultIcon = !useDefaultIcon;
        routeOverlay.removeFromMap();
        routeOverlay.addToMap();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            index = -1;
            route = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new WalkingOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            index = -1;
            route = result.getRouteLines().get(0);
            TransitRouteOverlay overlay = new TransitOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

        // The distance label is hidden first, so a failed search leaves no stale distance on
        // screen.
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_distance.setVisibility(View.GONE);

        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        } else {
            Log.i(logTag, result.error + "=" + result.getSuggestAddrInfo() + "=" + result.getRouteLines());
            if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) return;
            // Every returned route line gets its own overlay, coloured by its position i. After
            // the loop, route, routeOverlay, the marker-click handler and the distance label all
            // refer to the last line, and the camera ends on that line's span.
            for (int i = 0; i < result.getRouteLines().size(); i++) {
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    index = -1;
                    route = result.getRouteLines().get(i);
                    try {
                        DrivingOverlay overlay = new DrivingOverlay(baiduMap);

                        overlay.setIndex(i);
                        routeOverlay = overlay;
                        baiduMap.setOnMarkerClickListener(overlay);
                        overlay.setData(result.getRouteLines().get(i));
                        // getDistance() gives whole metres as an int, so the division truncates:
                        // 12,345 m shows as 12.
                        tv_distance.setText("全程：" + result.getRouteLines().get(i).getDistance() / 1000 + "公里");
                        tv_distance.setVisibility(View.VISIBLE);
                        System.out.println("result" + result.getRouteLines().get(i).getDistance());
                        overlay.addToMap();
                        overlay.zoomToSpan();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    /**
     * Receives every fix from the client registered in onCreate; as an inner class it reads and
     * writes the activity's fields directly.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null)
                return;
            // Builds the marker data from this fix plus the current direction; the fix radius
            // becomes the accuracy circle.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(direction).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            currentAccuracy = location.getRadius();
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            baiduMap.setMyLocationData(locData);
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the first fix reverse-geocodes, recentres and plans the order route; later
            // fixes just move the marker and refresh the fields, leaving the camera where the user
            // put it.
            if (isFirstLoc) {
                isFirstLoc = false;
                // currentLatLng is refreshed on every fix above, so the locate button and the
                // route start point both read the latest position.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(currentLatLng);
                baiduMap.animateMapStatus(u);
                // currentLatLng was set just above, so planRouteFromOrder has a start node here.
                if (order != null)
                    planRouteFromOrder();
            }
        }

        public void handleLocationIgnored(BDLocation location) {

        }
    }

    @Override
    protected void onStart() {
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // The isStarted check avoids a second start() right after onCreate has already started the
        // client.
        if (!locationClient.isStarted())
            locationClient.start();
        // 开启方向传感器
        locationTracker.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // 关闭方向传感器
        locationTracker.stop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Activity销毁时同时销毁地图控件
        this.routeSearch.destroy();

        this.locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // Nulling the map view makes LocationReceiver drop any fix that arrives after destruction,
        // since it checks mapView first.
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    // 定位相关
    LocationClient locationClient;

    public class ViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The measuring icon plans a driving route between the two typed addresses.
                case R.id.iv_ceju:
                    searchDrivingRoute();
                    break;
                case R.id.btn_location:
                    // This centres on the latest fix stored in currentLatLng, once one has
                    // arrived.
                    if (currentLatLng == null)
                        break;
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(currentLatLng);
                    baiduMap.animateMapStatus(u);
                    break;
                case R.id.zoomin:
                    // Zooms in while the level is at most 18, so one more step can reach 19; above
                    // that, the zoom-in button is disabled. Each successful step re-enables the
                    // opposite button.
                    if (baiduMap.getMapStatus().zoom <= 18) {
                        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                        zoomOBtn.setEnabled(true);
                    } else {
                        System.out.println("asdfsafdsa");
                        zoomIBtn.setEnabled(false);
                    }
                    break;
                case R.id.zoomout:
                    // Zooms out while the level is above 4; at 4 or below, the zoom-out button is
                    // disabled instead.
                    if (baiduMap.getMapStatus().zoom > 4) {
                        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                        zoomIBtn.setEnabled(true);

                    } else {
                        zoomOBtn.setEnabled(false);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created during construction, before onCreate attaches it to the buttons.
     */
    private ViewClickListener clickListener = new ViewClickListener();
    private TmsOrderListVO order;
    /**
     * Set to true by planRouteToDestination.
     */
    private boolean navigating;
    private Handler handler = new WeatherPopupHandler(this);

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        this.address = result.getAddress();
        this.startText.setText(this.address);
        this.startText.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Carries a per-route index so that several driving lines drawn from one result get different
     * colours.
     */
    private class DrivingOverlay extends DrivingRouteOverlay {

        private int index;

        public DrivingOverlay(BaiduMap map) {
            super(map);
        }

        @Override
        public int getLineColor() {
            int color;
            switch (index) {
                case 0:
                    color = super.getLineColor();
                    break;
                case 1:
                    color = Color.parseColor("#B0B0B0");
                    break;
                case 2:
                    color = Color.parseColor("#5CACEE");
                    break;
                case 3:
                    color = Color.parseColor("#7FFFD4");
                    break;
                default:
                    color = Color.parseColor("#4fc1e9");
                    break;
            }
            return color;
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (MapLocationActivity.this.useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (MapLocationActivity.this.useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }
            return null;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

    }

    /**
     * Same icon choice as DrivingOverlay, plus logging of each route-node click before the default
     * handling runs.
     */
    private class WalkingOverlay extends WalkingRouteOverlay {

        public WalkingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (MapLocationActivity.this.useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (MapLocationActivity.this.useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }
            return null;
        }

        @Override
        public boolean onRouteNodeClick(int i) {
            Log.i(logTag, "TAG" + i);
            return super.onRouteNodeClick(i);
        }
    }

    /**
     * Same icon choice as the other overlays, applied to transit routes.
     */
    private class TransitOverlay extends TransitRouteOverlay {

        public TransitOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (MapLocationActivity.this.useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (MapLocationActivity.this.useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
            }
            return null;
        }
    }

    /**
     * Builds the end point from the order and starts a driving search from the current fix. The
     * order's type picks either its origin fields or its destination fields, and any other type
     * leaves enNode null. The composed text goes into the end box, which is then made
     * non-editable.
     */
    public void planRouteFromOrder() {
        PlanNode enNode = null;
        this.route = null;
        this.baiduMap.clear();
        if (this.order.getType().equals("origin")) {
            StringBuffer origin = new StringBuffer("");
            // A region containing spaces keeps only its first two parts, joined without a
            // separator, before the detailed address: region "A B C" with address "D" gives "ABD".
            if (order.getOrigin().trim().contains(" ")) {
                String originArr[] = order.getOrigin().trim().trim().split(" ");
                if (originArr.length > 1)
                    origin.append(originArr[0].trim()).append(originArr[1].trim()).append(order.getOrigin_address().trim());
                else origin.append(originArr[0].trim()).append(order.getOrigin_address().trim());
            } else if (order.getOrigin().contains("-")) {
                // Reached only when the region has no space; "A-B" with address "D" gives "ABD".
                String originArr[] = order.getOrigin().trim().trim().split("-");
                if (originArr.length > 1)
                    origin.append(originArr[0].trim()).append(originArr[1].trim()).append(order.getOrigin_address().trim());
                else origin.append(originArr[0].trim()).append(order.getOrigin_address().trim());
            } else {
                // With neither separator, the whole region is put in front of the detailed
                // address.
                origin.append(order.getOrigin().trim()).append(order.getOrigin_address().trim());
            }
            this.endText.setText(origin.toString());
            this.endText.setInputType(InputType.TYPE_NULL);
            // A latitude or longitude of zero or less counts as missing, so the search falls back
            // to the composed text within the fixed city; otherwise the stored coordinates are
            // used directly.
            if (this.order.getCustomer_latitude() <= 0 || this.order.getCustomer_longitude() <= 0) {
                enNode = PlanNode.withCityNameAndPlaceName("临沂", origin.toString());
            } else {
                enNode = PlanNode.withLocation(new LatLng(this.order.getCustomer_latitude(), this.order.getCustomer_longitude()));
            }
        } else if (this.order.getType().equals("destination")) {
            StringBuffer destination = new StringBuffer("");
            // Same text composition as the origin branch, using the destination region and
            // address.
            if (order.getDestination().trim().contains(" ")) {
                String destinationArr[] = order.getDestination().trim().trim().split(" ");
                if (destinationArr.length > 1)
                    destination.append(destinationArr[0].trim()).append(destinationArr[1].trim()).append(order.getDestination_address().trim());
                else destination.append(destinationArr[0].trim()).append(order.getDestination_address().trim());
            } else if (order.getDestination().contains("-")) {
                String destinationArr[] = order.getDestination().trim().trim().split("-");
                if (destinationArr.length > 1)
                    destination.append(destinationArr[0].trim()).append(destinationArr[1].trim()).append(order.getDestination_address().trim());
                else destination.append(destinationArr[0].trim()).append(order.getDestination_address().trim());
            } else {
                destination.append(order.getDestination().trim()).append(order.getDestination_address().trim());
            }
            Log.i(logTag, destination.toString());
            this.endText.setText(destination.toString());
            this.endText.setInputType(InputType.TYPE_NULL);
            // Same coordinate fallback as above, using the consignee coordinates.
            if (this.order.getConsignee_latitude() <= 0 || this.order.getConsignee_longitude() <= 0) {
                enNode = PlanNode.withCityNameAndPlaceName("临沂", destination.toString());
            } else {
                enNode = PlanNode.withLocation(new LatLng(this.order.getConsignee_latitude(), this.order.getConsignee_longitude()));
            }
        }
        // Needs currentLatLng to be set already; the first-fix call in LocationReceiver meets
        // that.
        PlanNode stNode = PlanNode.withLocation(this.currentLatLng);
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        option.from(stNode);
        option.to(enNode);
        this.routeSearch.drivingSearch(option);
    }

    /**
     * Like planRouteFromOrder, but it also sets navigating and builds the end node from names
     * only, leaving the end box untouched.
     */
    public void planRouteToDestination() {
        this.navigating = true;
        this.route = null;
        this.baiduMap.clear();
        PlanNode enNode = null;

        if (this.order.getType().equals("origin")) {
            // When the origin contains "-", only the first two parts are joined; otherwise the
            // whole origin text is used.
            String originArr[] = order.getOrigin().split("-");
            enNode = PlanNode.withCityNameAndPlaceName("临沂", originArr.length > 1 ? originArr[0].trim() + originArr[1].trim() : order.getOrigin().trim());
        } else if (this.order.getType().equals("destination")) {
            // The destination type always searches one fixed place name in the fixed city and
            // ignores the order's own fields.
            enNode = PlanNode.withCityNameAndPlaceName("临沂", "大兴安岭");
        }
        // Start node is the latest fix, as in planRouteFromOrder; a type matching neither branch
        // leaves enNode null here.
        PlanNode stNode = PlanNode.withLocation(this.currentLatLng);
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        option.from(stNode);
        option.to(enNode);
        this.routeSearch.drivingSearch(option);
    }
}
