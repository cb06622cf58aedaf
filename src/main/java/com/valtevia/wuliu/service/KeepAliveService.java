package com.valtevia.wuliu.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.valtevia.wuliu.receiver.StartServiceReceiver;

/**
 * 保活：用闹钟定时发广播给StartServiceReceiver，由它重新启动定位和上传位置的service
 */
public class KeepAliveService {

	private static final long INTERVAL_MS = 5 * 60 * 1000;

	private Context context;

	public KeepAliveService(Context context) {
		this.context = context.getApplicationContext();
	}

	public void start() {
		PendingIntent operation = PendingIntent.getBroadcast(context, 0,
				new Intent(context, StartServiceReceiver.class), PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + INTERVAL_MS, INTERVAL_MS, operation);
	}
}
