/*
 * Base activity that listens for a logout broadcast while it is in the foreground and answers it
 * with a relogin dialog. Confirming the dialog runs a ReloginTask, whose result comes back to
 * handleLoginResult; choosing back logs out, and a cancel cancels the task. The receiver is
 * registered in onResume and unregistered in onPause, so subclasses that override these methods
 * must call super to keep the two calls paired.
 */
package com.valtevia.wuliu.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushManager;
import com.valtevia.wuliu.base.StatActivityAlt;
import com.valtevia.wuliu.service.LocationService;
import com.valtevia.wuliu.service.SendLocationInfoService;
import com.valtevia.wuliu.util.ToastUtils;

public class SessionActivity extends StatActivityAlt {
	private AlertDialog reloginDialog;
	/**
	 * Assigned by startRelogin and read by the cancel listener; it stays null until the first
	 * relogin starts.
	 */
	AsyncTask<Void, Void, String> reloginTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};
	
	private BroadcastReceiver logoutReceiver = new LogoutReceiver(this);

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(logoutReceiver, new IntentFilter("com.valtevia.wuliu.logout"));
		resumePush();
	}
	
	/**
	 * Resumes push work only when the push service reports that it is not enabled.
	 */
	private void resumePush() {
		if (! PushManager.isPushEnabled(this)) {
			PushManager.resumeWork(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(logoutReceiver);
	}

	void showReloginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setCancelable(false);
		builder.setMessage("您的账号已在其他设备登录，请检查您的设备安全。");
		builder.setOnCancelListener(new ReloginCancelListener(this));
		builder.setPositiveButton("重新登录", new ReloginConfirmListener(this));
		builder.setNegativeButton("返回", new LogoutConfirmListener(this));
		// The dialog is built once and then reused. Later calls still fill a new builder but keep
		// the first dialog, and a dialog already on screen is not shown again.
		if (reloginDialog==null)
			reloginDialog= builder.create();
		if (!reloginDialog.isShowing()) {
			reloginDialog.show();
		}
	}

	void startRelogin() {
		// The imei comes from private preferences and is null if it was never stored.
		String imei = getSharedPreferences("phoneMIEI", Context.MODE_PRIVATE).getString(
				"miei", null);
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在重新登录");
		progressDialog.show();
		reloginTask = new ReloginTask(this, progressDialog, imei);
		reloginTask.execute();
	}

	protected void handleLoginResult(String result) {
		if (result==null) {
			ToastUtils.showShort(this, "登录失败,请重试");
			Mapplication.getAppModel().clear();
		}else {
			// Expects a JSON array whose first object holds string fields result and message; only
			// the literal string true counts as success.
			JSONObject jobject = JSONArray.parseArray(result).getJSONObject(0);
			String loginResult = jobject.getString("result");
			String resultMsg = jobject.getString("message");
			if (loginResult.equals("true")) {
				ToastUtils.showShort(this, "登录成功");
				// On success, both location services start again; these are the same two services
				// the logout handler stops.
				Intent startIntent = new Intent(this, SendLocationInfoService.class);
				Intent startIntent1 = new Intent(this, LocationService.class);
				startService(startIntent);
				startService(startIntent1);
			}else {
				// Any failed login clears the shared app model. The server message is shown only
				// when one was sent.
				Mapplication.getAppModel().clear();
				if (null!=resultMsg) {
					ToastUtils.showShort(this, resultMsg);
				}
			}
		}
	}
	
}
