/*
 * Builds notifications in two ways. An instance wraps a Context and posts a notification from a
 * NotificationContent holder, keyed by the message code. The static method makes the fixed
 * notification that LocationService passes to startForeground. The instance looks up its
 * NotificationManager once in the constructor, so showNotification silently does nothing if that
 * lookup returned null.
 */
package com.valtevia.wuliu.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.valtevia.wuliu.activity.R;

public class NotificationSender {

	private Context context;
	private NotificationManager notificationManager;

	public NotificationSender(Context context) {
		
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * msgCode is both the notification id and the PendingIntent request code. A second message
	 * with the same code therefore replaces the shown notification, and FLAG_UPDATE_CURRENT
	 * overwrites the extras of the existing pending intent instead of creating a new one.
	 */
	public void showNotification(NotificationContent notificationContent, int msgCode) {
		if (notificationManager == null) {
			return;
		}
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setContentTitle(notificationContent.title);
		builder.setContentText(notificationContent.text);
		builder.setTicker(notificationContent.text);
		// With auto-cancel off, tapping the notification leaves it in the status bar until it is
		// cancelled by id.
		builder.setAutoCancel(false);
		builder.setWhen(System.currentTimeMillis());
		// A content without an intent yields a notification that opens nothing when tapped.
		if (notificationContent.intent != null) {
			builder.setContentIntent(PendingIntent.getActivity(context, msgCode, notificationContent.intent, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		Notification notification = builder.getNotification();
		notificationManager.notify(null, msgCode, notification);
	}
	
	/**
	 * The text of the notification
	 */
	static class NotificationContent {
		public String title;
		/**
		 * The intent should be started when click on the notification
		 */
		public Intent intent;
		public String text;
	}

	public static Notification buildDefaultNotification(Context context) {
		
		android.app.Notification.Builder builder = new Notification.Builder(context);
		builder.setAutoCancel(false).setContentTitle("顺达竭诚为您服务").setSmallIcon(R.drawable.ic_launcher);
		
		Notification notification;
		// Notification.Builder.build() is used from API 19 on; older versions fall back to
		// getNotification().
		if (Build.VERSION.SDK_INT >= 19){
			notification = builder.build();
		} else {
			notification = builder.getNotification();
		}
		return notification;
	}
}
