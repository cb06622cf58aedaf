package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.widget.Switch;

import com.valtevia.wuliu.service.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification switches, and the location service's own notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Test
    public void theSwitchesAreKeptForTheNextOpen() {
        NotificationActivity settings = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.switch_camelnotifi)).performClick();
        ((Switch) settings.findViewById(R.id.switch_notification)).performClick();
        NotificationActivity reopened = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertFalse(((Switch) reopened.findViewById(R.id.switch_camelnotifi)).isChecked());
        assertFalse(((Switch) reopened.findViewById(R.id.switch_notification)).isChecked());
        assertTrue(((Switch) reopened.findViewById(R.id.switvh_renzheng)).isChecked());
    }

    @Test
    public void theLocationServiceRunsInTheForegroundWithItsNotification() {
        LocationService service = Robolectric.setupService(LocationService.class);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("顺达竭诚为您服务", shadowOf(notification).getContentTitle().toString());
    }
}
