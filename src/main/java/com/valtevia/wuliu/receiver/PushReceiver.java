package com.valtevia.wuliu.receiver;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.bc;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.valtevia.wuliu.activity.MainActivity;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.MoreAuthActivity;
import com.valtevia.wuliu.activity.MoreMyCompanyActivity;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.db.dao.NotificationDao;
import com.valtevia.wuliu.settings.NotificationSettings;
import com.valtevia.wuliu.settings.NotificationSettingsStore;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Iterator;
import java.util.List;

/**
 * Push消息处理receiver
 */
public class PushReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		
		if (errorCode != 0) {
			Log.e(TAG, "绑定百度推送失败,错误码：" + errorCode + "appid:" + appid);
			return;
		}
		if (channelId == null) {
			return;
		}
		String memberid = Mapplication.getAppModel().getMemberid();
		if (memberid == null) {
			return;
		}
		new BindPushTask(memberid, channelId).execute();
		ZhugeSDK.getInstance().a(ZhugeSDK.PushChannel.BAIDU, channelId);
	}

	@Override
	public void onDelTags(Context arg0, int arg1, List<String> arg2,
			List<String> arg3, String arg4) {
	}
	
	@Override
	public void onListTags(Context arg0, int arg1, List<String> arg2, String arg3) {
		
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		
		Log.i(TAG, message);
		
		NotificationSettingsStore store = new NotificationSettingsStore(context);
		NotificationSettings notificationSettings = store.snapshot();
		boolean notificationEnabled = notificationSettings.notificationEnabled;
		if (!notificationEnabled) {
			return;
		}
		
		JSONObject jsonObject = JSONObject.parseObject(message);
		int msgCode = jsonObject.getIntValue("msgCode");
		if (msgCode == 1001
				|| msgCode == 1002) {
			if (!notificationSettings.renzhengNotifiEnabled) {
				return;
			}
		}
		if (msgCode == 2001) {
			if (!notificationSettings.camelNotifiEnabled) {
				return;
			}
		}
		
		Notification notification = buildNotification(context, message,
				customContentString);
		showNotification(context, notification);
	}

	private Notification buildNotification(Context context, String message,
			String customContentString) {
		
		JSONObject jsonObject = JSONObject.parseObject(message);
		int msgCode = jsonObject.getIntValue("msgCode");
		saveMessage(context, msgCode, jsonObject);
		
		Intent intent = createIntent(context, msgCode);
		intent.putExtra("msgCode", msgCode);
		
		String des = jsonObject.getString("description");
		String title = jsonObject.getString("title");
		
		PendingIntent pendingIntent = createPendingIntent(context, intent);
		
		bc.d builder = new bc.d(context);
		builder.b(des);
		builder.a(title);
		builder.a(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
		builder.a(R.drawable.ic_launcher);
		builder.a(true);
		builder.a(pendingIntent);
		builder.e(des);
		builder.e(true);
		builder.c(-1);
		
		if (Build.VERSION.SDK_INT >= 19) {
			return builder.c();
		}
		return builder.b();
	}

	private void saveMessage(Context context, int msgCode, JSONObject jsonObject) {
		NotificationDao dao = new NotificationDao(context);
		NotificationDao.NotificationRecord record = new NotificationDao.NotificationRecord();
		
		String des = jsonObject.getString("description");
		record.message = des;
		record.type = String.valueOf(msgCode);
		dao.insertNotification(record);
	}

	private void showNotification(Context context, Notification notification) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationHelper.postNotification(notificationManager, notification, 0);
	}
	
	private boolean isAppInForeground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses(); 
		if (appProcesses.size() == 0) {  
			return false;
		} else {
			Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();
			while (iterator.hasNext()) {
				ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					if (appProcess.processName.equals(context.getPackageName())) {
						return true;
					}
				}
			}
			return false;
		}
	}
	
	@SuppressLint("NewApi")
	private PendingIntent createPendingIntent(Context context, Intent intent) {

		int requestCode = 0;
		return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT, null);
	}

	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		String notifyString = "onNotificationArrived  title=\"" + title 
				+ "\" description=\"" + description
				+ "\" customContent="
				+ customContentString;
		Log.d(TAG, notifyString);
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
	}

	private Intent createIntent(Context context, int msgCode) {
		
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 根据msgCode选择点击通知后打开的界面
		switch (msgCode) {
		case 1001:
			intent.setClass(context, MainActivity.class);
			break;
		case 1002:
			intent.setClass(context, MoreAuthActivity.class);
			break;
		case 5001:
			intent.setClass(context, MoreMyCompanyActivity.class);
			break;
		case 2001:
			intent.setClass(context, MainActivity.class);
			break;
		case 2002:
			intent.setClass(context, MainActivity.class);
			break;
		case 3001:
			intent.setClass(context, MainActivity.class);
			break;
		case 4001:
			intent.setClass(context, MainActivity.class);
			break;
		}
		Log.i(TAG, "msgCode:" + msgCode);
		if (msgCode == 3001) {
			Mapplication.getInstance().setTracking(true);
		}
		intent.putExtra("msgCode", msgCode);
		return intent;
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}
}
