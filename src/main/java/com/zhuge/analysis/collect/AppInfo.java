/*
 * Reads the host app's own package info, and the app key and channel from its manifest meta-data.
 * A failed package lookup is logged through the SDK singleton's logger instead of being thrown.
 */
package com.zhuge.analysis.collect;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zhuge.analysis.stat.ZhugeSDK;

public class AppInfo {
    /**
     * Looks up this app's own package with no extra flags and returns null instead of throwing
     * when the name is not found.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ZhugeSDK.getInstance().getLogger().log("获取应用名称失败");
        }

        return packageInfo;
    }

    public static String[] getAppKeyAndChannel(Context context) {
        String[] appKeyAndChannel = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Concatenating with an empty string turns each value into text, so an absent key
            // gives the literal text null rather than a null element. Index 0 is the app key and
            // index 1 is the channel.
            appKeyAndChannel = new String[]{"" + applicationInfo.metaData.get("ZHUGE_APPKEY"),
                    "" + applicationInfo.metaData.get("ZHUGE_CHANNEL")};
        } catch (PackageManager.NameNotFoundException e) {
            ZhugeSDK.getInstance().getLogger().log("获取应用名称失败");
            // The failure path returns the same literal text as a missing key, so callers see one
            // array shape either way.
            return new String[]{"null", "null"};
        }
        return appKeyAndChannel;
    }
}
