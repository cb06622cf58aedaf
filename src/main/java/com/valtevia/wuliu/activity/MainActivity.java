/*
 * Hosts the main screen: five tab fragments stacked in one container with only the selected one
 * shown, and five bottom buttons whose selected state follows the current tab. On creation it
 * checks mobile and Wi-Fi state and shows a settings prompt when neither is up. It starts the push
 * client and LocationService; for a user with a username it also starts a KeepAliveService and
 * SendLocationInfoService. It then registers a receiver for location broadcasts. Tab clicks, push
 * msgCode extras and order-status callbacks all set currentTab and then go through
 * setupWeixinShare, which sends a user with no username to the login screen for any tab but the
 * first. The nested WeatherTask fetches weather for a coordinate and posts it with city, login
 * time and imei.
 */
package com.valtevia.wuliu.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.SDKInitializer;
import com.valtevia.wuliu.Task.StartLocTask;
import com.valtevia.wuliu.fragment.CamelRingFragment;
import com.valtevia.wuliu.fragment.DisChargeFragment;
import com.valtevia.wuliu.service.KeepAliveService;
import com.valtevia.wuliu.service.LocationService;
import com.valtevia.wuliu.service.SendLocationInfoService;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.PushUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class MainActivity extends BaseActivity implements DisChargeFragment.DisChargeCallback{

	private static final String KEY_CURRENT_INDEX = "currentIndex";  

	private static final String TAG = MainActivity.class.getSimpleName();

	SharedPreferences appPrefs;

	/**
	 * Indexed like fragments: slot 0..4 holds btn_1..btn_5, so one index selects both a button and
	 * its page.
	 */
	private RelativeLayout[] tabButtons;

	/**
	 * Order fixes the tab indexes used by msgCode and status handling: 0 home, 1 goods source, 2
	 * camel ring, 3 exploration, 4 settings.
	 */
	private Fragment[] fragments;

	private int currentTab = 0;

	/**
	 * The tab whose fragment is currently shown; setupWeixinShare hides it before showing
	 * currentTab, then copies currentTab here.
	 */
	private int previousTab = 0;

	/**
	 * Time of the first back press in the current exit window; a second press within 3000 ms
	 * leaves to the home screen.
	 */
	private long lastBackPressTime = 0;

	double longitude;
	double latitude;

	SharedPreferences locationPrefs;

	String cityName;

	String address;

	/**
	 * Written from WeatherTask's background thread, so reads on the main thread may see a stale
	 * value.
	 */
	String weather;

	/**
	 * Read by WeatherTask and posted as user_imel.
	 */
	String imei;

	/**
	 * Registered in onCreate; WeatherTask may register it again with its own filter.
	 */
	public BroadcastReceiver receiver = new LocationReceiver(this);

	public IntentFilter filter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Dropping the saved fragment state stops super.onCreate from restoring old tab
			// fragments, so the five fresh ones that initTabs adds are not stacked over restored
			// copies.
			savedInstanceState.putParcelable("android:support:fragments", null);  
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		showKickedOutDialog();
		PushUtils.startPush(getApplicationContext());
		setupSsoHandler();
		SDKInitializer.initialize(getApplicationContext());
		// Must run before any selectTab or onTabClick, since it creates the tabButtons and
		// fragments arrays they index.
		initTabs();
		setupQqAndSinaSso();

		filter = new IntentFilter();
		// Only broadcasts with exactly this action reach the receiver.
		filter.addAction("com.valtevia.wuliu.service.LocationService");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// After onStart, so the tab fragments have their views when the msgCode picks a page.
		if (savedInstanceState == null) {
			this.handleMessageCode(getIntent());
		}
	}

	public void showKickedOutDialog(){
		ConnectivityManager con=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// getNetworkInfo can return null on a device without that network type, which counts as
		// disconnected here.
		NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.DISCONNECTED;
		Log.i("mobile network", mobileState.toString());
		NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : NetworkInfo.State.DISCONNECTED;
		Log.i("wifi network", wifiState.toString());
		// The prompt appears only when both mobile and Wi-Fi are neither connected nor connecting.
		if(mobileState != NetworkInfo.State.CONNECTED && mobileState != NetworkInfo.State.CONNECTING
				&& wifiState != NetworkInfo.State.CONNECTED && wifiState != NetworkInfo.State.CONNECTING){
			reLogin(); 
		}
	}
	public void reLogin(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.ic_launcher);
		// Not cancelable, so the dialog closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.setMessage("请检查您的网络连接"); 
		builder.setPositiveButton("设置", new WirelessSettingsListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));

		AlertDialog dialog = builder.create();

		dialog.show();

	}
	public void setupQqAndSinaSso() {
		Intent startSrv = new Intent(this, LocationService.class);
		startService(startSrv);
	}


	private void handleMessageCode(Intent intent) {
		// -1 is the default when the intent has no msgCode extra, so such intents change nothing.
		int code = intent.getIntExtra("msgCode", -1);
		if (code != -1) {
			Log.i(TAG, "handle msgCode :" + code);
			// For example 2001 and 2002 both open tab 2, and 3001 opens tab 0, turns tracking on
			// and selects the home fragment's first page; unknown codes are ignored.
			switch (code) {
			case 1001: //跳到首页
				selectTab(0);
				break;
			case 2001:
			case 2002:
				selectTab(2);
				break;
			case 3001: //跳到首页
				selectTab(0);
				Mapplication.getInstance().setTracking(true);
				((HomeFragment)fragments[0]).selectPage(0);
				break;
			case 4001: //跳到消息界面
				selectTab(1);
				break;
			default:
				break;
			}
		}
	}


	private void setupSsoHandler() {
		String username = Mapplication.getAppModel().getUsername();
		// Only a null username skips the services; an empty string still starts them, while
		// setupWeixinShare treats empty as logged out.
		if (username == null) {
			return;
		} else {
			KeepAliveService kaService = new KeepAliveService(this);
			kaService.start();
			Intent startSrv = new Intent(this, LocationService.class);
			Intent startSend = new Intent(this, SendLocationInfoService.class);
			startService(startSrv);
			startService(startSend);
		}
	}


	/**
	 * No range check: index must be 0..4 or the array reads in setupWeixinShare throw.
	 */
	public void selectTab(int index) {
		currentTab = index;

		this.setupWeixinShare();
	}

	public void onTabClick(View view) {
		// An unknown view id leaves currentTab as it was, so setupWeixinShare just re-marks the
		// same button.
		switch (view.getId()) {
		case R.id.btn_1:
			currentTab = 0; 
			break;
		case R.id.btn_2:
			currentTab = 1; 
			break;
		case R.id.btn_3:
			currentTab = 2; 
			break;
		case R.id.btn_4:
			currentTab = 3; 
			break;
		case R.id.btn_5:
			currentTab = 4; 
			break;
		default:
			break;
		}

		this.setupWeixinShare();
	}

	private void setupWeixinShare() {
		String userName = Mapplication.getAppModel().getUsername();
		// Example: with no username, tapping btn_3 sets currentTab to 2, so this activity finishes
		// and the login screen opens; previousTab stays unchanged.
		if (TextUtils.isEmpty(userName) && (currentTab == 1 || currentTab == 2 || currentTab == 3 || currentTab == 4)) {
			this.finish();
			startActivity(new Intent(MainActivity.this, LoginActivity.class));
			this.overridePendingTransition(R.anim.tran_in, R.anim.tran_out); 
		} else {
			// A transaction is built only when the tab really changes, so tapping the shown tab
			// does not touch the fragment manager.
			if (previousTab != currentTab) {
				FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
				trans.hide(fragments[previousTab]);
				// Guards against adding the same fragment twice, which the fragment manager
				// rejects.
				if (!fragments[currentTab].isAdded()) {
					trans.add(R.id.realtabcontent, fragments[currentTab]);
				}
				trans.show(fragments[currentTab]).commit();
			}

			// Runs even when the tab is unchanged, so the button states are always reset to match
			// currentTab.
			tabButtons[previousTab].setSelected(false);
			tabButtons[currentTab].setSelected(true);

			previousTab = currentTab;
		}
	}

	private void initTabs() {
		tabButtons = new RelativeLayout[5];
		tabButtons[0] = (RelativeLayout) findViewById(R.id.btn_1);
		tabButtons[1] = (RelativeLayout) findViewById(R.id.btn_2);
		tabButtons[2] = (RelativeLayout) findViewById(R.id.btn_3);
		tabButtons[3] = (RelativeLayout) findViewById(R.id.btn_4);
		tabButtons[4] = (RelativeLayout) findViewById(R.id.btn_5);
		// Matches the initial transaction below, which shows only the home fragment.
		tabButtons[0].setSelected(true);

		HomeFragment homeFragment = new HomeFragment();
		SourceOfGoodsFragment messageFragment = new SourceOfGoodsFragment();
		CamelRingFragment camelFragment = new CamelRingFragment();
		ExplorationFragment explorationFragment = new ExplorationFragment();
		SettingsFragment settingsFragment = new SettingsFragment();

		fragments = new Fragment[] { homeFragment, messageFragment, camelFragment, explorationFragment, settingsFragment };

		// All five fragments are added up front and the others hidden, so switching tabs only
		// toggles visibility and keeps each fragment's state.
		getSupportFragmentManager().beginTransaction()
		.add(R.id.realtabcontent, homeFragment)
		.add(R.id.realtabcontent, messageFragment)
		.add(R.id.realtabcontent, camelFragment)
		.add(R.id.realtabcontent, explorationFragment)
		.add(R.id.realtabcontent, settingsFragment)
		.hide(messageFragment)
		.hide(camelFragment)
		.hide(explorationFragment)
		.hide(settingsFragment)
		.show(homeFragment)
		.commit();  
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);  
	}  

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			long now = System.currentTimeMillis();
			// Example: a press at 10000 ms shows the toast; one at 12000 ms is within 3000 ms and
			// goes home. The time is not reset then, so another press before 13000 ms also goes
			// home.
			if (now - lastBackPressTime > 3000) {
				Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// Sends the user to the launcher instead of finishing, so this activity stays
				// alive in the background.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Lets a push intent delivered to an already running instance still switch tabs.
		this.handleMessageCode(intent);
		StartLocTask task = new StartLocTask(this);
		task.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "requestCode=" + requestCode + ":resultCode=" + resultCode);
	}

	@Override
	public void onStatusChanged(int status) {
		Log.i(TAG,"GetOrderStatusResultListener" + status);
		// Always returns to the home tab; status 0 selects the home fragment's first page and
		// status 2 its second, other values leave the page as is.
		selectTab(0);
		if (status == 0) {
			((HomeFragment)fragments[0]).selectPage(0);
		}else if (status == 2) {
			((HomeFragment)fragments[0]).selectPage(1);
		}
	}
	/**
	 * Runs on an inner-class instance, so it writes the outer weather field and reads the outer
	 * imei and receiver.
	 */
	public class WeatherTask extends AsyncTask<Void, Void, String>{

		private Context context;

		private IntentFilter receiverFilter;

		private double longitude,latitude;

		private String city;

		private String loginTime;

		public WeatherTask(Context context,double longitude,double latitude,String city,String loginTime,IntentFilter receiverFilter) {
			super();
			this.context = context;
			this.longitude = longitude;
			this.latitude = latitude;
			this.city = city;
			this.loginTime = loginTime;
			this.receiverFilter = receiverFilter;
		}

		@Override
		protected String doInBackground(Void... params) {

			String result = null;

			// A zero coordinate counts as having no fix; the task returns null without making
			// either request.
			if (longitude == 0 || latitude == 0) {
				return result;
			}
			Log.i("LOCATIONTASK", "doInBackground");
			Map<String,Object> wea_params = new HashMap<String,Object>();
			wea_params.put("lon", String.valueOf(longitude));
			wea_params.put("lat", String.valueOf(latitude));
			wea_params.put("key", "YOUR_WEATHER_API_KEY");
			wea_params.put("dtype", "json");

			String weaJsonStr = NetUtils.getRequest(wea_params, context.getString(R.string.weatherUrl));
			Log.i("GETWEATHER:", weaJsonStr + "");
			JSONObject weather_obj = null;
			try {
				weather_obj = JSONObject.parseObject(weaJsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reset before parsing, so a failed request, unparsable text or nonzero error_code
			// leaves weather empty rather than stale.
			weather = "";
			if (weather_obj != null) {
				Integer error_code = weather_obj.getInteger("error_code");
				// getInteger gives null when the field is missing, which is checked before
				// unboxing.
				if (error_code != null && error_code == 0) {
					JSONObject result_obj = weather_obj.getJSONObject("result");
					if (result_obj == null) {
						Log.w("LOCATIONTASK", "result is null");
					} else {
						JSONObject today_obj = result_obj.getJSONObject("today");
						if (today_obj == null) {
							Log.w("LOCATIONTASK", "today is null");
							weather = "";
						} else {
							weather = today_obj.getString("weather");
						}
					}
				}
			}

			Log.w("LOCATIONTASKWeather:",weather);

			// The same map is reused for the second request, so the weather query fields must be
			// cleared first.
			wea_params.clear();

			wea_params.put("user_city_weather", weather);
			wea_params.put("user_city", city);
			wea_params.put("user_login_dt", loginTime);
			wea_params.put("user_imel", imei);

			try {
				String str = NetUtils.postJson(wea_params, AppUtils.buildBaseUrl(R.string.collectInfo), null);
				Log.i("collect Info:", str + "");
				// The collect endpoint's reply is parsed as a JSON array; an empty array yields
				// the error string as the task result.
				JSONArray jsonArray = new JSONArray(str);
				if (jsonArray.length() == 0) {
					result = "错误!";
				} else {
					org.json.JSONObject obj = jsonArray.getJSONObject(0);
					// optBoolean gives false for a missing field, so a reply without "result" also
					// registers the receiver.
					if (!obj.optBoolean("result")) {
						registerReceiver(receiver, receiverFilter);
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// Null both on success and on failure; only the empty-array reply gives a non-null
			// value.
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The result is not used here.
			super.onPostExecute(result);

		}


	}
}
