/*
 * Reads the phone's device identifier from the telephony service, which it gets from the shared
 * application instance, and logs any failure instead of propagating it.
 */
package com.valtevia.wuliu.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.valtevia.wuliu.activity.Mapplication;

public class DeviceUtils {

	public static String getDeviceId() {
		TelephonyManager telephonyManager;
		String device_id = null;
		telephonyManager = (TelephonyManager) Mapplication.getInstance()
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// 取出IMEI
			device_id = telephonyManager.getDeviceId();
		} catch (Exception e) {
			Log.i("error", e.getMessage());
		}
		// This is null when the telephony call threw, so callers must handle a null result.
		return device_id;
	}
}
