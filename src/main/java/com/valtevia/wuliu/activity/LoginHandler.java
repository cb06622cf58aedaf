/*
 * Handles login messages for LoginActivity on this handler's thread. What 1 dismisses any progress
 * dialog and shows the timeout toast. What 0 identifies the driver in the analytics SDK, copies
 * user details into the app model, resumes push, starts the two location services and hands off to
 * launchMainAndUpdate.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.valtevia.wuliu.service.LocationService;
import com.valtevia.wuliu.service.SendLocationInfoService;
import com.valtevia.wuliu.util.Constants;
import com.valtevia.wuliu.util.PasswordEncoder;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends Handler {
	
	final LoginActivity activity;
	
	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if(activity.progressDialog!=null) 
					activity.progressDialog.dismiss();
	    		Toast.makeText(activity.getApplicationContext(), activity.timeoutMessage, Toast.LENGTH_SHORT).show();
				break;
			case 0:
				// A JSONException while building the properties is only printed; the identify call
				// still runs with whatever was put.
				JSONObject properties = new JSONObject();
			    try {
			    	properties.put("name",activity.driver.getDriverName());
			    	properties.put("mobile",activity.userName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			    // driver and its memberId must be set before message 0 arrives; a null memberId
			    // throws here.
			    ZhugeSDK.getInstance().b(activity.getApplicationContext(),activity.driver.getMemberId().toString(),properties);
			    Log.i("login","登录账号"+activity.driver.getMemberId());
				// The path is the external storage root, then Constants.ROOT_DIR, then a slash and
				// the trimmed user name.
				Mapplication.getAppModel().setImagePath(Environment.getExternalStorageDirectory()+Constants.ROOT_DIR+"/"+activity.userName.trim());
				Mapplication.getAppModel().setUsername(activity.userName);
				Mapplication.getAppModel().setMemberid(activity.driver.getMemberId().toString());// 用户id
				Log.i("login","登录账号"+ Mapplication.getAppModel().getMemberid());
				Mapplication.getAppModel().setUserAuthStatus(activity.driver.getUserAuthStatus().toString());// 用户认证狀態
				Mapplication.getAppModel().setDriverName(activity.driver.getDriverName());
				PasswordEncoder encoder = new PasswordEncoder();
			    // The app model keeps both the hashed and the raw password.
			    Mapplication.getAppModel().setPwdWithMd5(encoder.hash(activity.password));// 用户password加密
				Mapplication.getAppModel().setPassword(activity.password);
				Mapplication.getAppModel().setNickName(activity.driver.getNickName());
				PushManager.resumeWork(activity);
				Intent i = new Intent(activity, LocationService.class);  
				Intent sendIntent=new Intent(activity,SendLocationInfoService.class);
		         activity.startService(i);  
		         activity.startService(sendIntent);
				activity.launchMainAndUpdate();
				break;
			}
	}}
