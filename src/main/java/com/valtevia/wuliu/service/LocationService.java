/*
 * A sticky foreground service that runs Baidu location updates every three minutes. For each fix
 * of an accepted type it broadcasts the coordinates and city, then stores the fix through
 * LocationDao unless it is within 10 m of, and under five minutes after, the last stored fix.
 * onCreate builds the LocationClient and listener. onStartCommand asks for an immediate fix unless
 * the start came from StartServiceReceiver. onDestroy broadcasts to that receiver so the service
 * is started again.
 */
package com.valtevia.wuliu.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager.LayoutParams;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.db.dao.LocationDao;
import com.valtevia.wuliu.receiver.NotificationSender;
import com.valtevia.wuliu.receiver.StartServiceReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取位置的Service
 */
public class LocationService extends BaseService {
	
    public static final String LOCA_KEY = "loca";
    public static final String CITY_KEY = "city";
    public static final String LONGITUDE_KEY = "Longitude";
    public static final String LATITUDE_KEY = "Latitude";

    private static final String SERVICE_NAME = "com.valtevia.wuliu.service.LocationService";
    private static final String TAG = LocationService.class.getSimpleName();
	
    SharedPreferences prefs;
	/**
	 * Public and static, so the client built in the latest onCreate is reachable without the
	 * service instance; onDestroy sets it back to null.
	 */
	public static LocationClient locationClient;//定位类
	public LocationReceivedListener locationListener;//定位结果监听类
	Map<String, Object> cache = new HashMap<String, Object>();
	/**
	 * Results are requested in Baidu's bd09ll latitude/longitude coordinate system.
	 */
	private String coorType = "bd09ll";//定位的坐标系类型
	/**
	 * 180000 ms is 3 minutes between periodic location requests, passed to setScanSpan.
	 */
	private int scanSpanMs = 180000;//定位的时间间隔

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		
		// Running in the foreground with notification id 1 raises process priority; stopForeground
		// in onDestroy removes that notification.
		startForeground(1, NotificationSender.buildDefaultNotification(this));//提高进程优先级
		
		locationClient = new LocationClient(getApplicationContext());
		locationListener = new LocationReceivedListener(this);
		locationClient.registerLocationListener(locationListener);//注册位置监听

		// Options are applied before start so the first scan already uses them.
		configureLocationClient();
		locationClient.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A start from StartServiceReceiver carries EXTRA_START_SERVICE=true and skips the extra
		// fix, and so does a null intent from a sticky restart. Any other start triggers
		// requestLocation at once.
		if (intent != null && !intent.getBooleanExtra(StartServiceReceiver.EXTRA_START_SERVICE, false)
				&& locationClient != null) {
			locationClient.requestLocation();
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		
		Log.i(TAG, "ondestory service");
		// The restart broadcast goes out before the client is stopped. StartServiceReceiver then
		// starts this service again unless the member id is empty.
		sendBroadcast(new Intent(this, StartServiceReceiver.class));//发送广播，重启service
		
		super.onDestroy();

		// The listener is unregistered before stop so the old listener gets no further fixes. Both
		// fields are nulled so a later onCreate builds fresh ones.
		if (locationClient != null && locationListener != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationListener = null;
			locationClient.stop();
			locationClient = null;
			Log.i(TAG, "stop listen location");
		}
		locationClient = null;
		stopForeground(true);//取消此服务的状态栏通知
	}

	public void showNetworkErrorDialog() {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setCancelable(false);
		builder.setMessage("请检查您的网络连接");
		builder.setPositiveButton("设置", new NetworkSettingsClickListener(this));
		builder.setNegativeButton("取消", new NetworkCancelClickListener(this));
		AlertDialog dialog = builder.create();
		// A Service has no activity window, so the dialog needs a system window type, which
		// requires the SYSTEM_ALERT_WINDOW permission.
		dialog.getWindow().setType(LayoutParams.TYPE_SYSTEM_ALERT);// 一定要设置Window类型
		dialog.show();
	}

	private void configureLocationClient() {
		LocationClientOption option = new LocationClientOption();
		option.setCoorType(coorType);
		option.setScanSpan(scanSpanMs);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}

	/**
	 * True if either the GPS or the network provider is enabled; false only when both are off.
	 */
	public static boolean isLocationEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isnetEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (isGpsEnabled || isnetEnabled) {
			return true;
		}
		return false;
	}

	public void showGpsDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setCancelable(false);
		builder.setMessage("GPS未开启是否要开启GPS？");
		builder.setPositiveButton("设置", new GpsSettingsClickListener(this));
		builder.setNegativeButton("取消", new GpsCancelClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.getWindow().setType(LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}

	/**
	 * LocationReceivedListener 处理定位结果
	 */
	public static class LocationReceivedListener implements BDLocationListener {
		
		/**
		 * The last fix that was stored; it is null until the first accepted fix, which is
		 * therefore always stored.
		 */
		private BDLocation lastLocation;
		private Context context;

		public LocationReceivedListener(Context context) {
			this.context = context;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {

			if (location != null) {

				int locType = location.getLocType();
				switch (locType) {
				case BDLocation.TypeGpsLocation:
				case BDLocation.TypeNetWorkLocation:
				case 66:
					
					Intent intent = new Intent();
					intent.setAction(SERVICE_NAME);
					intent.putExtra("lat", location.getLatitude());
					intent.putExtra("lon", location.getLongitude());
					intent.putExtra("city", location.getCity());//获取定位城市的中文名称
					context.sendBroadcast(intent);
					Log.i(TAG, "LocationListener  receiver");
					LocationDao dao = new LocationDao(context);
					// The fix is broadcast whatever the filter decides; only the database write
					// depends on shouldSave.
					if (lastLocation == null || shouldSave(lastLocation, location)) {
						lastLocation = location;
						dao.saveLocation(location);
					} else {
						Log.i(TAG, "两点距离太近  数据被舍弃");
					}
					break;
				// Other result types are only logged with their accuracy radius and are neither
				// broadcast nor stored.
				default:
					String errorString = "定位结果不正常" + locType;
					Log.w(TAG, errorString);
					String erroStr = "定位精度" + location.getRadius();//获取定位精度
					Log.i(TAG, erroStr);
				}
			}
		}

		/**
		 * Drops a fix only when it moved more than 0 and less than 10 metres and arrived under
		 * 300000 ms (5 minutes) after the last stored one. For example, 6 m away two minutes later
		 * is dropped, while 6 m away six minutes later, or 0 m at any time, is stored. An
		 * unparseable time counts as too soon.
		 */
		private boolean shouldSave(BDLocation lastLocation, BDLocation location) {
			double distance = distanceMeters(lastLocation.getLatitude(), lastLocation.getLongitude(),
					location.getLatitude(), location.getLongitude());
			Log.i(TAG, "distance" + distance);
			Log.i(TAG, location.getTime());
			if (distance > 0 && distance < 10
					&& !isTimeGapAtLeast(location.getTime(), lastLocation.getTime(), 300000)) {
				return false;
			}
			return true;
		}

		/**
		 * 根据经纬度，计算两点之间的距离
		 * 
		 * @param lat1
		 * @param lon1
		 * @param lat2
		 * @param lon2
		 */
		public static float distanceMeters(double lat1, double lon1, double lat2,
				double lon2) {
			// Haversine formula on a sphere of radius 6371000 m. For example, a latitude
			// difference of 0.0001 degree gives about 11.1 m.
			double latDis = Math.toRadians(lat2 - lat1);
			double lonDis = Math.toRadians(lon2 - lon1);
			double a = Math.sin(latDis / 2) * Math.sin(latDis / 2) + Math.cos(Math.toRadians(lat1))
					* Math.cos(Math.toRadians(lat2)) * Math.sin(lonDis / 2) * Math.sin(lonDis / 2);
			double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
			return (float) (6371000 * c);
		}

		/***
		 * 判断两次定位时间是否大于最小间隔
		 * 
		 * @param currentTime
		 * @param lastTime
		 * @param minGap
		 * @return
		 */
		public static boolean isTimeGapAtLeast(String currentTime, String lastTime,
				final int minGap) {
			
			// Times are parsed as yyyy-MM-dd HH:mm:ss and compared as an absolute difference, so
			// argument order does not matter. For example, 10:00:00 and 10:04:59 differ by 299000
			// ms, which is below a 300000 minGap and gives false. A parse failure also returns
			// false.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date curDate;
			Date lastDate;
			long timeGap;
			try {
				curDate = sdf.parse(currentTime);
				lastDate = sdf.parse(lastTime);
				timeGap = Math.abs(curDate.getTime() - lastDate.getTime());
				Log.i(TAG, String.valueOf(timeGap));
				return timeGap >= minGap;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return false;
		}
	}
}
