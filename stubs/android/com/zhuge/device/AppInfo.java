/*
 * Stand-in for the Zhuge push SDK's app info (com.zhuge.device.AppInfo): the app key that
 * PushManager2 registers with. It is the manifest's ZHUGE_APPKEY, as the vendored
 * com.zhuge.analysis.collect.AppInfo reads it.
 */
package com.zhuge.device;

import android.content.Context;

public class AppInfo {

    public static String getAppKey(Context context) {
        return com.zhuge.analysis.collect.AppInfo.getAppKeyAndChannel(context)[0];
    }
}
