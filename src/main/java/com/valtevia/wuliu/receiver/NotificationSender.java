package com.valtevia.wuliu.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.bc;

import com.valtevia.wuliu.activity.R;

public class NotificationSender {

	private Context context;
	private NotificationManager notificationManager;

	public NotificationSender(Context context) {
		
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	public void showNotification(NotificationContent notificationContent, int msgCode) {
		if (notificationManager == null) {
			return;
		}
		
		bc.d builder = new bc.d(context);
		builder.a(R.drawable.ic_launcher);
		builder.a(notificationContent.title);
		builder.b(notificationContent.text);
		builder.e(notificationContent.text);
		builder.e(false);
		builder.a(true);
		Notification notification = builder.c();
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
		if (Build.VERSION.SDK_INT >= 19){
			notification = builder.build();
		} else {
			notification = builder.getNotification();
		}
		return notification;
	}
}
