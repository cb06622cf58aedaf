/*
 * Reports the OS version, maker, brand, model and API level straight from Build constants, and the
 * default display's resolution through the window manager.
 */
package com.zhuge.analysis.collect;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zhuge.analysis.stat.ZhugeSDK;

public class DeviceInfo {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Builds the text with height first and width second, so a display 1920 pixels tall and 1080
     * wide gives 1920x1080. Any exception is logged and leaves the empty string as the result.
     */
    public static String getScreenResolution(Context context) {
        String resolution = "";
        try {
            Display display = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            resolution += dm.heightPixels + "x" + dm.widthPixels;
        } catch (Exception e) {
            ZhugeSDK.getInstance().getLogger().log("没有检测到分辨率");
        }
        return resolution;
    }
}
