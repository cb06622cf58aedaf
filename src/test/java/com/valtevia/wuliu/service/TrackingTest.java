/*
 * Robolectric tests of location tracking. Each test starts the server through Screens, closes the
 * database helper singleton that an earlier test's application left open, and records member 1 in
 * the app model and in this application's driver preferences. The first test follows a device
 * location through LocationService's broadcast and LocationDao into SendLocationInfoService's
 * upload. The second checks restarts through StartServiceReceiver and the keep-alive alarm, before
 * and after logout. The third leaves a version 1 database behind so that the app's helper must
 * upgrade it.
 */
package com.valtevia.wuliu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.Device;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.Screens;
import com.valtevia.wuliu.db.dao.AppDatabaseHelper;
import com.valtevia.wuliu.db.dao.LocationDao;
import com.valtevia.wuliu.db.dao.LocationRecord;
import com.valtevia.wuliu.receiver.StartServiceReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import stubserver.AppServer;

/**
 * Device.CityGeocoder is installed as a shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.CityGeocoder.class)
public class TrackingTest {

    /**
     * JUnit builds a new instance for each test, so this is read again per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        AppDatabaseHelper.getInstance(app).closeDatabase(); // a helper of an earlier test's app
        Mapplication.getAppModel().setMemberid("1");
        // DriverPrefs keeps the preferences of the first test's application; the dao reads this one's
        app.getSharedPreferences("driver", Context.MODE_PRIVATE).edit().putString("memberId", "1").commit();
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    @Test
    public void fixesAreBroadcastStoredForTheDriverThenUploadedAndDeleted() throws Exception {
        Device.setLocation(39.90, 116.40);
        List<Intent> fixes = new ArrayList<>();
        // Registered before the service starts, so the first location broadcast is not missed.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fixes.add(intent);
            }
        }, new IntentFilter("com.valtevia.wuliu.service.LocationService"));

        // startCommand delivers the start intent; idling the looper lets the location be broadcast
        // and stored.
        Robolectric.buildService(LocationService.class, new Intent(app, LocationService.class)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fixes.isEmpty());
        assertEquals(39.90, fixes.get(0).getDoubleExtra("lat", 0), 1e-9);
        assertEquals(116.40, fixes.get(0).getDoubleExtra("lon", 0), 1e-9);
        assertEquals("北京市", fixes.get(0).getStringExtra("city"));
        LocationDao dao = new LocationDao(app);
        List<LocationRecord> stored = dao.getAllLocations();
        assertFalse(stored.isEmpty());
        // Each stored record carries the member id from the preferences as its username.
        assertEquals("1", stored.get(0).username);

        Robolectric.buildService(SendLocationInfoService.class).create();
        // Creating the upload service is enough to start the upload; waitFor polls until the dao
        // has no rows left.
        Screens.waitFor("the upload", () -> dao.getAllLocations().isEmpty());
        // Every stored row reaches the server table as member 1 with the same latitude.
        assertEquals(stored.size(), AppServer.store().table("locations").size());
        JSONObject point = AppServer.store().table("locations").getJSONObject(0);
        assertEquals("1", point.getString("member_id"));
        assertEquals(39.90, point.getDoubleValue("latitude"), 1e-9);
    }

    @Test
    public void theServicesComeBackWhileLoggedInAndStayStoppedAfterLogout() throws Exception {
        ServiceController<LocationService> tracking = Robolectric.buildService(LocationService.class).create();
        tracking.get().onStartCommand(null, 0, 2); // a sticky restart
        tracking.destroy();
        // Destroying the service while logged in restarts both: first the upload service, flagged
        // with EXTRA_START_SERVICE, then LocationService itself.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(SendLocationInfoService.class.getName(), restarted.getComponent().getClassName());
        assertTrue(restarted.getBooleanExtra(StartServiceReceiver.EXTRA_START_SERVICE, false));
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // the keep-alive alarm goes to the same receiver
        new KeepAliveService(app).start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Firing the next scheduled alarm delivers its broadcast; after idling, the upload service
        // has been started again.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SendLocationInfoService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Cleared so that the logout check below sees only services started after this point.
        shadowOf(app).clearStartedServices();

        // logout clears the driver, and the services stop after it (LogoutConfirmListener)
        ServiceController<LocationService> last = Robolectric.buildService(LocationService.class).create();
        // The model is cleared before destroy, so neither the destroy nor the alarm finds a
        // driver, and no service is started.
        Mapplication.getAppModel().clear();
        last.destroy();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aVersionOneDatabaseUpgradesWithTheNotificationTable() {
        // Creates the location database at version 1, with the location table only, and closes it.
        new SQLiteOpenHelper(app, "location", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE location (latitude TEXT, longitude TEXT, username TEXT, date TEXT, _id INTEGER PRIMARY KEY AUTOINCREMENT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase().close();

        ContentValues values = new ContentValues();
        values.put("message", "新订单");
        values.put("havaread", 0);
        // Opening through the app's helper runs its upgrade; insert returns a row id above 0 only
        // if the notification table now exists.
        assertTrue(AppDatabaseHelper.getInstance(app).getWritableDatabase().insert("notification", null, values) > 0);
    }
}
