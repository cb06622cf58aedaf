/*
 * Restarts the two location services and runs the keep-alive check whenever it receives a
 * broadcast, unless no member is logged in. LocationService broadcasts to this receiver from
 * onDestroy, so the two form a restart loop that stops once the member id is empty.
 */
package com.valtevia.wuliu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.service.KeepAliveService;
import com.valtevia.wuliu.service.LocationService;
import com.valtevia.wuliu.service.SendLocationInfoService;

/**
 * 接收到广播时，重新启动定位相关的service
 */
public class StartServiceReceiver extends BroadcastReceiver {

	public static final String EXTRA_START_SERVICE = "startservice";
	
	private static final String TAG = StartServiceReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i(TAG, "startServiceReceiver is receiver");
		// 退出登录后不再重启
		if (TextUtils.isEmpty(Mapplication.getAppModel().getMemberid())) {
			return;
		}
		
		Intent locationService = new Intent(context, LocationService.class);
		Intent sendLocation = new Intent(context, SendLocationInfoService.class);
		
		locationService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sendLocation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// This extra tells LocationService.onStartCommand that the start is a restart, so it skips
		// the immediate requestLocation it would otherwise make.
		locationService.putExtra(EXTRA_START_SERVICE, true);
		sendLocation.putExtra(EXTRA_START_SERVICE, true);
		
		context.startService(sendLocation);
		context.startService(locationService);
		new KeepAliveService(context).check();
	}
}
