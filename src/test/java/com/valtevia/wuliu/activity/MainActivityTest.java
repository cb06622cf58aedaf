/*
 * Robolectric tests of MainActivity against a stub AppServer, which is started before and stopped
 * after every test. They drive the activity through clicks, key events, broadcasts, new intents,
 * alarms and dialog buttons. They then check the visible tab, the started or stopped activities
 * and services, the toasts and dialogs, and the rows the stub server stored. Tests that need a
 * driver call loggedIn first, and shownTab flushes the main looper before it reads which tab is
 * visible.
 */
package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valtevia.netservice.LoginService;
import com.valtevia.wuliu.service.LocationService;
import com.valtevia.wuliu.service.SendLocationInfoService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void startServer() throws Exception {
		Screens.startServer();
	}

	@After
	public void stopServer() {
		AppServer.stop();
	}

	/** The tab whose fragment's view shows in the tab container. */
	private static int shownTab(MainActivity main) {
		// Idling the main looper runs pending tab changes first, so the visibility read reflects
		// the last click or intent.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.realtabcontent);
		int shown = -1;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
				// This asserts that at most one tab view is visible; -1 is returned when none is.
				assertEquals(-1, shown);
				shown = i;
			}
		}
		return shown;
	}

	/**
	 * Credentials go into the shared app model before setup, so the activity is created with a
	 * logged-in driver.
	 */
	private static MainActivity loggedIn() {
		Mapplication.getAppModel().setUsername("13800000001");
		Mapplication.getAppModel().setMemberid("1");
		Mapplication.getAppModel().setPassword("123456");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void tabsNeedALoggedInDriver() {
		// With no login, tab 0 shows, and clicking btn_2 finishes the activity and opens
		// LoginActivity instead of switching tabs.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(0, shownTab(main));
		main.findViewById(R.id.btn_2).performClick();
		assertTrue(main.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		MainActivity in = loggedIn();
		in.findViewById(R.id.btn_2).performClick();
		// With a login, btn_2 selects tab index 1 and the activity stays open.
		assertEquals(1, shownTab(in));
		assertFalse(in.isFinishing());
		assertTrue(in.findViewById(R.id.btn_2).isSelected());
	}

	@Test
	public void aNotificationSelectsItsTab() {
		MainActivity main = loggedIn();
		// msgCode 4001 selects tab 1 and 1001 goes back to tab 0, both on a running activity and,
		// below, on a launch intent, where 3001 lands on tab 0.
		main.onNewIntent(new Intent(main, MainActivity.class).putExtra("msgCode", 4001));
		assertEquals(1, shownTab(main));
		main.onNewIntent(new Intent(main, MainActivity.class).putExtra("msgCode", 1001));
		assertEquals(0, shownTab(main));
		// a notification that starts the screen
		MainActivity launched = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("msgCode", 4001)).setup().get();
		assertEquals(1, shownTab(launched));
		assertEquals(0, shownTab(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("msgCode", 3001)).setup().get()));
	}

	@Test
	public void twoBackPressesGoHome() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clearing first proves that the first back press starts nothing and only shows the toast.
		shadowOf(main).clearNextStartedActivities();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The second press starts a HOME-category intent rather than finishing the activity.
		assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertFalse(main.isFinishing());
	}

	@Test
	public void theFirstLocationSendsCityAndStartTimeToTheServer() throws Exception {
		MainActivity main = loggedIn();
		// The start time and IMEI are seeded so the test can check that they reach the server's
		// collect_info row.
		main.getSharedPreferences("APPLICATION_START", 0).edit().putString("APPSTARTTIME", "1700000000000").commit();
		main.getSharedPreferences("phoneMIEI", 0).edit().putString("miei", "imei-7").commit();
		// A broadcast with this action stands in for a location fix, with its lat, lon and city
		// extras.
		main.sendBroadcast(new Intent("com.valtevia.wuliu.service.LocationService").putExtra("lat", 39.91).putExtra("lon", 116.41).putExtra("city", "北京市"));
		Screens.waitFor("collectInfo", () -> AppServer.store().table("collect_info").size() == 1);
		com.alibaba.fastjson.JSONObject info = AppServer.store().table("collect_info").getJSONObject(0);
		assertEquals("晴", info.getString("user_city_weather"));
		assertEquals("北京市", info.getString("user_city"));
		assertEquals("1700000000000", info.getString("user_login_dt"));
		assertEquals("imei-7", info.getString("user_imel"));

		// A second fix on the same activity must not upload again; the final count of 2 shows that
		// this first resend added no row.
		Intent again = new Intent("com.valtevia.wuliu.service.LocationService").putExtra("lat", 31.2).putExtra("lon", 121.5).putExtra("city", "上海市");
		main.sendBroadcast(again);
		shadowOf(Looper.getMainLooper()).idle();
		// Started services are cleared so that the wait below sees only the location service that
		// onNewIntent restarts.
		shadowOf(main).clearStartedServices();
		main.onNewIntent(new Intent(main, MainActivity.class));
		Screens.waitFor("location restarted", () -> shadowOf(main).peekNextStartedService() != null);
		main.sendBroadcast(again);
		Screens.waitFor("collectInfo after a new intent", () -> AppServer.store().table("collect_info").size() == 2);
		assertEquals("上海市", AppServer.store().table("collect_info").getJSONObject(1).getString("user_city"));
		// The pause and idle give any late upload time to land; the count staying at 2 shows that
		// each round sends once.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, AppServer.store().table("collect_info").size());
	}

	@Test
	public void aWeatherReplyThatIsNotJsonStillSendsTheLocation() throws Exception {
		MainActivity main = loggedIn();
		// The weather route answers with HTML, and the location row must still be posted, with an
		// empty weather field.
		AppServer.route("/weather", req -> "<html>502 Bad Gateway</html>");
		main.sendBroadcast(new Intent("com.valtevia.wuliu.service.LocationService").putExtra("lat", 39.91).putExtra("lon", 116.41).putExtra("city", "北京市"));
		Screens.waitFor("collectInfo", () -> AppServer.store().table("collect_info").size() == 1);
		assertEquals("", AppServer.store().table("collect_info").getJSONObject(0).getString("user_city_weather"));
	}

	@Test
	public void aLoginOnAnotherDeviceKicksThisOneOut() throws Exception {
		// The local IMEI is imei-7 while the server login uses imei-8, so the server records
		// another device for this driver.
		RuntimeEnvironment.getApplication().getSharedPreferences("phoneMIEI", 0).edit().putString("miei", "imei-7").commit();
		new LoginService().login("13800000001", "123456", "imei-8", false);
		MainActivity main = loggedIn();
		AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		// Firing the next scheduled alarm's PendingIntent runs the periodic check now instead of
		// waiting for it.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		Screens.waitFor("kicked out", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的账号已在其他设备登录，请检查您的设备安全。", shadowOf(dialog).getMessage().toString());
		shadowOf(main).clearNextStartedActivities();
		// The negative button logs out: the username is cleared, the login screen opens, and
		// SendLocationInfoService and then LocationService are stopped, in that order.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(Mapplication.getAppModel().getUsername());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(SendLocationInfoService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
		assertEquals(LocationService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void kickedOutDialogLogsInAgain() throws Exception {
		MainActivity main = loggedIn();
		main.getSharedPreferences("phoneMIEI", 0).edit().putString("miei", "imei-7").commit();
		// The server's stored device is changed before the logout broadcast, so the dialog's
		// positive button must log in again and write imei-7 back.
		AppServer.store().find("drivers", "member_id", 1).put("user_imel", "another-phone");
		main.sendBroadcast(new Intent("com.valtevia.wuliu.logout"));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitFor("relogin", () -> "登录成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertEquals("13800000001", Mapplication.getAppModel().getUsername());
		assertEquals("imei-7", AppServer.store().find("drivers", "member_id", 1).getString("user_imel"));
	}

	@Test
	public void withoutNetworkTheDialogOffersTheSettings() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and wifi are marked disconnected before the activity is built, so the
		// no-network dialog appears at startup.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请检查您的网络连接", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}
}
