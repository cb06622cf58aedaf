/*
 * Splash screen that goes full screen, shows the installed version name, records the device id
 * once and fades the root view in. The fade takes the root from 0.2 to full opacity over 1000 ms.
 * SplashAnimationListener receives this activity, whose startMainActivity and startUpdateService
 * it can reach. The device id is stored in the "phoneMIEI" preferences under "miei" and read back
 * on later launches to skip the lookup.
 */
package com.valtevia.wuliu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.valtevia.wuliu.base.StatActivityAlt;
import com.valtevia.wuliu.service.UpdateService;

public class SplashActivity extends StatActivityAlt {

	private static final String TAG = SplashActivity.class.getSimpleName();
	
	protected static final int STATE_INIT = 0;
	protected static final int STATE_LOADING = 1;
	protected static final int STATE_READY = 2;
	protected static final int STATE_DONE = 3;
	private SharedPreferences prefs;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		/*设置窗口的显示模式*/
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		/*设置版本号*/
		TextView tvVersionNumber = (TextView) findViewById(R.id.tv_version_number);
		tvVersionNumber.setText("版本：" + getVersionName());
		
		/*保存MIEI码*/
		prefs = this.getSharedPreferences("phoneMIEI", Context.MODE_APPEND);
		String m_maId= prefs.getString("miei", null);
		// Written only when absent. If readDeviceId returns null, putString with null removes the
		// key, so the lookup repeats on the next launch.
		if(m_maId == null){  
            SharedPreferences.Editor myEdit= prefs.edit();  
            myEdit.putString("miei", readDeviceId());  
            myEdit.apply();  
		}
		
		//动画设置
		startSplashAnimation();
		
		}

    /**
     * 设置动画效果
     */
	private void startSplashAnimation() {
		
		AlphaAnimation aa = new AlphaAnimation(0.2f,1.0f);
		aa.setDuration(1000);
		findViewById(R.id.rl_root_splash).startAnimation(aa);
		
		/*动画事件监听*/
		aa.setAnimationListener(new SplashAnimationListener(this));
		
	}
	
	protected void startMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		
	}

	/**
	 * 获得版本号
	 */
	private String getVersionName() {
		PackageManager packageManager = getPackageManager();
		// Stays empty if the package lookup fails, so the label shows only its prefix.
		String versionName = "";
		try {
			versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	
	public void startUpdateService() {
			startService(new Intent(this, com.valtevia.wuliu.service.UpdateService.class));
	}

	/**
	 * 使用TelephonyManager获取MIEI码
	 * 
	 * @return IMEI码
	 */
	public String readDeviceId() {

		// Stays null if getDeviceId throws, for instance without the phone-state permission. The
		// exception is logged.
		String deviceId = null;
		TelephonyManager telephonyManager = (TelephonyManager) getWindow()
				.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		try {
			deviceId = telephonyManager.getDeviceId();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return deviceId;
	}

	@Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();

    }

}
