/*
 * Robolectric tests of push handling. Each test starts the local server and records member 1 as
 * the signed-in driver, then drives the app through broadcasts, activity builds and clicks.
 * Messages enter through push(), which wraps msgCode, title and description as JSON in a message
 * broadcast and idles the main looper so the receiver has run before any assertion. Posted
 * notifications are read from the shadow NotificationManager, and their tap targets from the
 * wrapped PendingIntent. The settings screen's badges and lists are reached through badge() and
 * openList(), which replay the started-activity intent into NotificationListActivity.
 */
package com.valtevia.wuliu.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.valtevia.wuliu.activity.LogoutActivity;
import com.valtevia.wuliu.activity.MainActivity;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.MoreAuthActivity;
import com.valtevia.wuliu.activity.NotificationActivity;
import com.valtevia.wuliu.activity.NotificationListActivity;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.service.LocationService;
import com.valtevia.wuliu.ui.ConfirmDialogFragment;
import com.valtevia.wuliu.util.PushUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;

/** Push: binding, receiving under the switches, the notifications, the message lists; the logout broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Both are set in setUp before each test; the shadow of notifications records what the
     * receiver posts.
     */
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Started first because startPush and the receiver talk to it; tearDown stops it after
        // each test.
        AppServer.start();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the signed-in driver, as login keeps it
        app.getSharedPreferences("driver", Context.MODE_PRIVATE).edit().putString("memberId", "1").commit();
        // Member 1 also goes into the app model; the binding test looks up the driver row by
        // member_id 1.
        Mapplication.getAppModel().setMemberid("1");
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    /** The push service hands the app a message, as the stand-in delivers it. */
    private void push(int msgCode, String title, String description) {
        JSONObject message = new JSONObject();
        message.put("msgCode", msgCode);
        message.put("title", title);
        message.put("description", description);
        // setPackage limits delivery to this app's receivers; the JSON text travels under the
        // receiver's message extra.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message.toJSONString()));
        // Broadcasts are delivered on the main looper, so without idling the notification would
        // not exist yet when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tapIntent(Notification notification) {
        // contentIntent is a PendingIntent; its shadow returns the intent it wraps, which shows
        // the screen a tap would open.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private String badge(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        // A hidden badge reads as empty text, so a zero count and a missing count both compare
        // equal to "".
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private ListView openList(Activity screen, int row) {
        // Clicking the row starts the list for a result; Robolectric does not launch it, so the
        // captured intent is used to build the list screen by hand.
        screen.findViewById(row).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        return (ListView) Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get().findViewById(R.id.lv_list);
    }

    @Test
    public void startingPushBindsTheChannelToTheDriverOnTheServer() throws Exception {
        PushUtils.startPush(app);
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject driver = AppServer.store().find("drivers", "member_id", "1");
        // Binding finishes on another thread, so this polls up to 100 rounds of 50 ms (about 5
        // seconds), idling the looper each round until the row has a push user id.
        for (int i = 0; i < 100 && driver.getString("baidu_push_user_id") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The id saved on the server must equal the channel id that the push service kept in its
        // own preferences.
        assertEquals(app.getSharedPreferences("pushservice", 0).getString("channel_id", null), driver.getString("baidu_push_user_id"));
        assertEquals("andriod", driver.getString("baidu_push_device_type"));
    }

    @Test
    public void aCertificationPushIsShownStoredCountedListedThenRead() {
        push(1002, "认证通知", "您的认证已通过审核");
        // The first message is posted under id 0, and a tap on it opens the certification screen.
        Notification shown = shadowOf(notifications).getNotification(0);
        assertEquals("认证通知", shadowOf(shown).getContentTitle().toString());
        assertEquals("您的认证已通过审核", shadowOf(shown).getContentText().toString());
        assertEquals(MoreAuthActivity.class.getName(), tapIntent(shown).getComponent().getClassName());

        // A second code in the same group: the personal badge then counts both unread messages,
        // while the source badge stays hidden.
        push(1001, "认证通知", "请补充驾驶证照片");
        ActivityController<NotificationActivity> settings = Robolectric.buildActivity(NotificationActivity.class).setup();
        assertEquals("2", badge(settings.get(), R.id.tv_num_personal));
        assertEquals("", badge(settings.get(), R.id.tv_num_source));

        ListView list = openList(settings.get(), R.id.rl_personal);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the newest message; its title is the group label that the list shows, not the
        // pushed title.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("请补充驾驶证照片", ((TextView) newest.findViewById(R.id.tv_nitification_content)).getText().toString());
        assertEquals("【认证状态】", ((TextView) newest.findViewById(R.id.tv_title)).getText().toString());

        // Pausing and resuming recounts the badges; opening the list marked the personal messages
        // read, so the badge clears.
        settings.pause().resume();
        assertEquals("", badge(settings.get(), R.id.tv_num_personal));
    }

    @Test
    public void theSwitchesAreKeptAndMuteTheirMessages() {
        NotificationActivity settings = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.switch_camelnotifi)).performClick();
        // A freshly built screen reads the switch back as off, so the choice is persisted and not
        // only held by the view.
        assertFalse(((Switch) Robolectric.buildActivity(NotificationActivity.class).setup().get()
                .findViewById(R.id.switch_camelnotifi)).isChecked());

        push(2001, "驼圈", "老张赞了你的动态");
        // With the camel switch off, a 2001 message posts nothing.
        assertNull(shadowOf(notifications).getNotification(0));
        push(4001, "货源", "郑州到北京有新货源");
        Intent tap = tapIntent(shadowOf(notifications).getNotification(0));
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // A 4001 message still posts, and its tap opens the main screen with the code in the
        // msgCode extra.
        assertEquals(4001, tap.getIntExtra("msgCode", 0));

        ((Switch) settings.findViewById(R.id.switch_notification)).performClick();
        // The master switch is now off; cancelAll removes the earlier notification, so id 0 can
        // only be present if this push posts.
        notifications.cancelAll();
        push(3001, "任务", "新的运单");
        assertNull(shadowOf(notifications).getNotification(0));
        NotificationActivity reopened = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertFalse(((Switch) reopened.findViewById(R.id.switch_notification)).isChecked());
        // The certification switch stays on, and muted messages leave no count: only the 4001
        // message shows a badge.
        assertTrue(((Switch) reopened.findViewById(R.id.switvh_renzheng)).isChecked());
        assertEquals("", badge(reopened, R.id.tv_num_camel));
        assertEquals("", badge(reopened, R.id.tv_num_mission));
        assertEquals("1", badge(reopened, R.id.tv_num_source));
    }

    @Test
    public void clearingAListDeletesOnlyItsTypes() {
        push(3001, "任务", "新的运单 A001");
        // A 3001 message also starts tracking, as the app instance reports.
        assertTrue(Mapplication.getInstance().isTracking());
        push(4001, "货源", "郑州到北京有新货源");
        NotificationActivity settings = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        settings.findViewById(R.id.rl_mission).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
        list.findViewById(R.id.tv_rightbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The right button shows a confirm dialog tagged "dialog"; the looper must idle before the
        // fragment can be found, and again after OK so the deletion has run.
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) list.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((ListView) list.findViewById(R.id.lv_list)).getAdapter().getCount());
        // The list returns RESULT_OK to settings; reopening the lists shows the mission list empty
        // and the source list still holding its one message.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(0, openList(settings, R.id.rl_mission).getAdapter().getCount());
        assertEquals(1, openList(settings, R.id.rl_source).getAdapter().getCount());
    }

    @Test
    public void theLocationServiceRunsInTheForegroundWithItsNotification() {
        LocationService service = Robolectric.setupService(LocationService.class);
        // The service posts its foreground notification under id 1.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("顺达竭诚为您服务", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle().toString());
    }

    @Test
    public void theLogoutBroadcastOpensTheLogoutScreenInANewTask() {
        // An explicit intent delivers the broadcast straight to OpenActivityReceiver.
        app.sendBroadcast(new Intent(app, OpenActivityReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), started.getComponent().getClassName());
        // The receiver starts the screen from a non-activity context, which requires the new-task
        // flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
