/*
 * Does no background work, so every step runs in onPostExecute on the main thread.
 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, and
 * that is ignored so the register that follows works in either state.
 */
package com.valtevia.wuliu.Task;

import android.content.Intent;
import android.os.AsyncTask;

import com.valtevia.wuliu.activity.MainActivity;
import com.valtevia.wuliu.service.LocationService;

/**
 * 主界面收到新的intent后重新开始定位上传：再次注册位置广播的接收者（它收到一次广播后会注销自己），并启动定位服务。
 */
public class StartLocTask extends AsyncTask<Void, Void, Void> {

	private final MainActivity activity;

	public StartLocTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			activity.unregisterReceiver(activity.receiver);
		} catch (IllegalArgumentException e) {
			// 已经注销过了
		}
		activity.registerReceiver(activity.receiver, activity.filter);
		activity.startService(new Intent(activity, LocationService.class));
	}
}
