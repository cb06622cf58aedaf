/*
 * Gets the Wi-Fi service in the constructor and reports the MAC address from the current
 * connection info.
 */
package com.zhuge.device;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiInfo {
    private WifiManager wifiManager;

    public WifiInfo(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The connection info is read again on each call, so the result reflects the platform's answer
     * at that moment.
     */
    @SuppressWarnings("deprecation")
	public String getMacAddress2() {
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
