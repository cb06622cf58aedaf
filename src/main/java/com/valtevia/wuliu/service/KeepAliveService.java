/*
 * Keeps background work alive and checks the login session. start sets a repeating wake-up alarm
 * that broadcasts to StartServiceReceiver every five minutes. check posts the member id and the
 * miei value from the phoneMIEI preferences to the keepAlive endpoint on a new thread, and
 * broadcasts the logout action when the reply says result false.
 */
package com.valtevia.wuliu.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.receiver.StartServiceReceiver;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * 保活：用闹钟定时发广播给StartServiceReceiver，由它重新启动定位和上传位置的service；
 * 闹钟每次到时也问服务器本机是否仍是该司机最后登录的设备，不是时发出下线广播（SessionActivity弹出提示）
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
		// ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device; the first firing comes
		// one interval from now.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + INTERVAL_MS, INTERVAL_MS, operation);
	}

	public void check() {
		final String memberId = Mapplication.getAppModel().getMemberid();
		// With no logged-in member, no request is made.
		if (TextUtils.isEmpty(memberId)) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("memberId", memberId);
				params.put("userImel", context.getSharedPreferences("phoneMIEI", Context.MODE_PRIVATE).getString("miei", null));
				try {
					String result = NetUtils.postForm(params, AppUtils.buildBaseUrl(R.string.keepAlive));
					// A missing result key counts as true, so only an explicit false logs out; a
					// reply that is not a JSON array throws and is only logged.
					if (!new JSONArray(result).getJSONObject(0).optBoolean("result", true)) {
						context.sendBroadcast(new Intent("com.valtevia.wuliu.logout"));
					}
				} catch (Exception e) {
					Log.w("KeepAliveService", "keep alive failed", e);
				}
			}
		}.start();
	}
}
