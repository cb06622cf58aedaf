/*
 * Fetches the telephony service once per instance, forwards device id, subscriber id, line number
 * and SIM operator queries to it, and also exposes the manager itself.
 */
package com.zhuge.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyInfo {
    private TelephonyManager telephonyManager;

    public TelephonyInfo(Context context) {
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Forwards directly with no permission check or catch, so the platform call decides what a
     * missing permission does.
     */
    public String getDeviceId() {
        return telephonyManager.getDeviceId();
    }

    // 需要ReadPhoneState 权限
    public String getSubscriberId() {
        return telephonyManager.getSubscriberId();
    }

    // 需要READ_PHONE_NUMBERS权限
    public String getLine1Number() {
        return telephonyManager.getLine1Number();
    }

    public TelephonyManager getTelephonyManager()
    {
        return telephonyManager;
    }

    /**
     * Returns the MCC+MNC of the SIM provider.
     *
     * @return SIM operator code
     */
    public String getSimOperator() {
        return telephonyManager.getSimOperator();
    }
}
