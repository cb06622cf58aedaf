/*
 * Tests the map screens reached from the exploration tab, with the device fixed at 39.90, 116.40
 * and every geocoder lookup answered by Device.CityGeocoder. setUp starts the stub server,
 * initialises the map SDK and sets the fix before any screen is built. Each test then opens one
 * screen and reads its BaiduMap state, mostly the map centre through target. The tests cover the
 * order route map and its compass, the main screen's exploration rows and weather headers, the
 * traffic map, and the nearby-company markers with their info window.
 */
package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.valtevia.wuliu.Device;
import com.valtevia.wuliu.activity.Weizhang.WeiZhangMainActivity;
import com.valtevia.wuliu.service.LocationService;
import com.valtevia.wuliu.service.WeatherService;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.CityGeocoder.class)
public class MapScreensTest {

    /**
     * The application context, used for system services and intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        SDKInitializer.initialize(app); // as MainActivity does before any map opens
        // Sets the same fix for the GPS and network providers. The assertions below compare
        // against these numbers.
        Device.setLocation(39.90, 116.40);
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    /**
     * Returns the map's current centre.
     */
    private static LatLng target(BaiduMap map) {
        return map.getMapStatus().target;
    }

    @Test
    public void myLocationPlansTheRouteToTheOrdersDestination() throws Exception {
        // Adds an orientation sensor so the screen has a compass to listen to; the event sent
        // later reaches that listener.
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(compass);
        TmsOrderListVO order = new TmsOrderListVO();
        order.setType("destination");
        // The space in "河北省 廊坊市" is gone in the end text, and the street address follows it.
        order.setDestination("河北省 廊坊市");
        order.setDestination_address("广阳区新华路1号");
        order.setConsignee_latitude(39.52);
        order.setConsignee_longitude(116.70);
        MapLocationActivity screen = Robolectric.buildActivity(MapLocationActivity.class,
                new Intent(app, MapLocationActivity.class).putExtra("tmsOrder", order)).setup().get();
        // tv_distance is set only once the route is planned, so it marks the end of the
        // asynchronous work.
        Screens.waitFor("the route", () -> screen.tv_distance != null);

        BaiduMap map = screen.baiduMap;
        assertEquals(116.40, map.getMyLocationData().longitude, 1e-9);
        // The centre latitude is the midpoint of the two ends: (39.90 + 39.52) / 2 = 39.71.
        assertEquals((39.90 + 39.52) / 2, target(map).latitude, 1e-9); // the route fills the map
        assertEquals("北京市东城区长安街1号", screen.startText.getText().toString());
        assertEquals("河北省廊坊市广阳区新华路1号", screen.endText.getText().toString());
        // The expected distance uses the app's own distanceMeters, rounded to whole metres.
        int metres = Math.round(LocationService.LocationReceivedListener.distanceMeters(39.90, 116.40, 39.52, 116.70));
        // Kilometres are metres / 1000 in integer division, so 47,800 m would read "全程：47公里", not
        // 48.
        assertEquals("全程：" + metres / 1000 + "公里", screen.tv_distance.getText().toString());

        // the compass turns the driver's marker where the fix put it
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(compass).setValues(new float[] { 90.6f, 0, 0 }).setTimestamp(1).build());
        // A heading of 90.6 shows as 90, so the fraction is dropped rather than rounded. The
        // latitude is unchanged, so the marker keeps its position.
        assertEquals(90, map.getMyLocationData().direction, 0);
        assertEquals(39.90, map.getMyLocationData().latitude, 1e-9);

        // zoom and locate
        float zoom = map.getMapStatus().zoom;
        screen.findViewById(R.id.zoomin).performClick();
        // Each zoom button moves one level, and the two undo each other.
        assertEquals(zoom + 1, map.getMapStatus().zoom, 0);
        screen.findViewById(R.id.zoomout).performClick();
        assertEquals(zoom, map.getMapStatus().zoom, 0);
        // The centre is moved away first to prove that btn_location recentres on the fix.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30, 120)));
        screen.findViewById(R.id.btn_location).performClick();
        assertEquals(39.90, target(map).latitude, 1e-9);

        // two place names can't be routed without map data
        screen.findViewById(R.id.iv_ceju).performClick();
        // Routing between two place names needs map data the test lacks, so it ends in the
        // not-found toast.
        Screens.waitFor("no route", () -> "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void explorationRowsOpenTheirScreens() {
        Mapplication.getAppModel().setUsername("13800000001");
        Mapplication.getAppModel().setMemberid("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // btn_4 switches to the exploration tab, and the idle runs its pending work.
        main.findViewById(R.id.btn_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears whatever MainActivity started while opening, so the loop reads only what each row
        // starts.
        shadowOf(main).clearNextStartedActivities();
        int[] rows = { R.id.rl_map_location, R.id.rl_real_time_traffic, R.id.rl_near_company, R.id.rl_camel_ring, R.id.rl_weizhang };
        Class<?>[] screens = { MapLocationActivity.class, MapTrafficActivity.class, MapNearCompanyActivity.class,
                CamelRingActivity.class, WeiZhangMainActivity.class };
        // rows and screens pair by index.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeAndCamelHeadersShowTheWeatherOfThePlace() throws Exception {
        Mapplication.getAppModel().setUsername("13800000001");
        Mapplication.getAppModel().setMemberid("1");
        Mapplication.getAppModel().setDriverName("张师傅"); // the camel tab needs it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView home = (TextView) main.findViewById(R.id.tv_weather);
        Screens.waitFor("the home weather", () -> home.getText().length() > 0);
        assertEquals("晴-3~8℃", home.getText().toString());
        // The location header is province then city from CityGeocoder: "北京市" + "北京市".
        assertEquals("北京市北京市", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());

        // the camel tab's first fix asked for the weather; the service runs as Android would run it
        main.findViewById(R.id.btn_3).performClick();
        // Robolectric records started services without running them. The test therefore finds the
        // WeatherService intent sent by the camel tab.
        Intent weather = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> WeatherService.class.getName().equals(i.getComponent().getClassName())).findFirst().get();
        // create, then startCommand with flags 0 and startId 1, runs the service with that intent.
        // The camel header then shows "晴".
        Robolectric.buildService(WeatherService.class, weather).create().startCommand(0, 1);
        TextView camel = (TextView) main.findViewById(R.id.tv_camel_weather);
        Screens.waitFor("the camel weather", () -> "晴".equals(camel.getText().toString()));
    }

    @Test
    public void trafficMapLocatesWithoutZooming() throws Exception {
        MapTrafficActivity screen = Robolectric.buildActivity(MapTrafficActivity.class).setup().get();
        // Waits until the first fix has reached the map.
        Screens.waitFor("a fix", () -> screen.baiduMap.getMyLocationData() != null);
        BaiduMap map = screen.baiduMap;
        assertTrue(map.isTrafficEnabled());
        // The first fix centres the map on the device.
        assertEquals(116.40, target(map).longitude, 1e-9);

        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30, 120)));
        float zoom = map.getMapStatus().zoom;
        screen.findViewById(R.id.btn_location).performClick();
        assertEquals(39.90, target(map).latitude, 1e-9);
        // Recentring keeps the zoom level that was set.
        assertEquals(zoom, map.getMapStatus().zoom, 0);
        screen.findViewById(R.id.zoomin).performClick();
        assertEquals(zoom + 1, map.getMapStatus().zoom, 0);
    }

    @Test
    public void nearbyCompaniesAreTheShippersInsideTheMap() throws Exception {
        Mapplication.getAppModel().setMemberid("1");
        MapNearCompanyActivity screen = Robolectric.buildActivity(MapNearCompanyActivity.class).setup().get();
        BaiduMap map = screen.baiduMap;
        // Markers arrive asynchronously.
        Screens.waitFor("markers", () -> map.getMarkers().size() > 0);
        assertEquals(2, map.getMarkers().size()); // the Beijing shippers; the Shanghai one is outside
        Marker shunTong = null;
        for (Marker m : map.getMarkers()) {
            // Picks the marker at longitude 116.46; shunTong stays null if none matches.
            if (m.getPosition().longitude == 116.46) shunTong = m;
        }

        // The click listener is private in BaiduMap and is read by reflection, so the test calls
        // the listener the screen registered, as a tap would.
        Field listener = BaiduMap.class.getDeclaredField("onMarkerClickListener");
        listener.setAccessible(true);
        ((BaiduMap.OnMarkerClickListener) listener.get(map)).onMarkerClick(shunTong);
        InfoWindow popup = map.getInfoWindow();
        assertEquals("顺通物流", ((TextView) popup.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("北京市朝阳区建国路88号", ((TextView) popup.getView().findViewById(R.id.tv_address)).getText().toString());
        assertEquals("010-65550001", ((TextView) popup.getView().findViewById(R.id.tv_phone)).getText().toString());
        popup.getView().findViewById(R.id.btn_close).performClick();
        // Close removes the info window, so the map reports none.
        assertNull(map.getInfoWindow());
    }
}
