/*
 * Static helpers that post or cancel a notification by id. showNotification and cancelNotification
 * look up the NotificationManager through the application singleton, while postNotification uses a
 * manager the caller already holds. Posting again with the same id replaces the earlier
 * notification, and cancel removes it.
 */
package com.valtevia.wuliu.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.valtevia.wuliu.activity.Mapplication;

public class NotificationHelper {

	public static void showNotification(Notification notification, int id) {
		NotificationManager notificationManager = (NotificationManager) Mapplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, notification);
	}

	public static void cancelNotification(int id) {
		NotificationManager notificationManager = (NotificationManager) Mapplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id);
	}

	public static void postNotification(NotificationManager notificationManager, Notification notification, int id) {
		notificationManager.notify(id, notification);
	}
}
