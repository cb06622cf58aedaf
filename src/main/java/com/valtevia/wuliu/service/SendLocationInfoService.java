/*
 * Uploads stored location records on a timer. onCreate starts a Timer that runs sendLocations at
 * once and then every five minutes on the timer's own thread, and onDestroy cancels it. Each run
 * posts all records from LocationDao as JSON. Those same records are deleted only when the server
 * answers result true, so a failed upload is sent again on the next run.
 */
package com.valtevia.wuliu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.db.dao.LocationDao;
import com.valtevia.wuliu.db.dao.LocationRecord;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时把本地保存的位置上传到服务器，上传成功后删除已上传的记录
 */
public class SendLocationInfoService extends Service {

	private static final String TAG = SendLocationInfoService.class.getSimpleName();
	private static final long PERIOD_MS = 5 * 60 * 1000;

	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendLocations();
			}
		}, 0, PERIOD_MS);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, which starts
		// the timer again through onCreate.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	void sendLocations() {
		LocationDao dao = new LocationDao(this);
		List<LocationRecord> locations = dao.getAllLocations();
		if (locations == null || locations.isEmpty()) {
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// The member id comes from the first record's username, so the whole batch is sent under
		// that one id.
		params.put("memberId", locations.get(0).username);
		params.put("locations", locations);
		try {
			String result = NetUtils.postJson(params, AppUtils.buildBaseUrl(R.string.sendLocationInfo), null);
			if (result != null && new JSONArray(result).getJSONObject(0).optBoolean("result")) {
				dao.deleteLocations(locations);
			}
		} catch (Exception e) {
			Log.w(TAG, "send location failed", e);
		}
	}
}
