package com.valtevia.wuliu.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class DeviceUtils {

	/**
	 * Returns null if the id lookup throws; the failure is only logged at info level.
	 */
	public static String getDeviceId() {
		TelephonyManager telephonyManager;
		String device_id = null;
		telephonyManager = (TelephonyManager) (new Activity()).getWindow().getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// 取出IMEI
			device_id = telephonyManager.getDeviceId();
		} catch (Exception e) {
			Log.i("error", e.getMessage());
		}
		return device_id;
	}
}
