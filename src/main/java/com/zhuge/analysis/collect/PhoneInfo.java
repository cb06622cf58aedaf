/*
 * Fetches the telephony service once in the constructor and forwards device id, subscriber id,
 * line number and SIM operator queries to it.
 */
package com.zhuge.analysis.collect;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfo {
    private TelephonyManager telephonyManager;

    /**
     * Each getter calls the stored manager directly, so whatever a missing permission causes comes
     * from that platform call.
     */
    public PhoneInfo(Context context) {
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
    }

    // 需要ReadPhoneState 权限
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

    /**
     * Exposes the wrapped manager so callers can make telephony queries this class does not
     * forward.
     */
    public TelephonyManager getTelephonyManager()
    {
        return telephonyManager;
    }

    /**
     * Returns the MCC+MNC of the SIM provider.
     */
    public String getSimOperator() {
        return telephonyManager.getSimOperator();
    }
}
