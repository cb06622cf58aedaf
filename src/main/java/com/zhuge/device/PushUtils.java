/*
 * Static helpers for the push client: they find a running push process by a name marker, turn an
 * implicit service intent into an explicit one, read generated resource ids by reflection, alert
 * the user by vibration, screen wake and ringtone, and check connectivity. No helper keeps state
 * between calls; each gets the system service it needs from the context passed in.
 */
package com.zhuge.device;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;

import com.zhuge.push.connection.PushLog;

import java.lang.reflect.Field;
import java.util.List;

public class PushUtils {

    /**
     *  判断push服务是否开启
     */
    public static boolean isPushServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by substring, so any process whose name contains the marker counts, including
        // one belonging to another app; the first match wins.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.processName.contains("zhuge_push_v1")) {
                PushLog.log("running:" + process.processName);
                return true;
            }
        }
        return false;
    }

    public static String getPushProcessPackage(Context context) {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.processName.contains("zhuge_push_v1")) {
                // Reports the first package hosted in the matched process; null means no running
                // process carried the marker.
                return process.pkgList[0];
            }
        }
        return null;
    }

    public static Intent resolveServiceIntent(Context context, Intent implicitIntent,
                                              String packageName, String className) {
        // When both names are given they are used as is. Otherwise the first service that answers
        // the implicit intent supplies both names, and null is returned when none answers.
        if (packageName != null && className != null) {
            new ComponentName(packageName, className);
        } else {
            List<ResolveInfo> resolveInfo = context.getPackageManager()
                    .queryIntentServices(implicitIntent, 0);
            if (resolveInfo == null || resolveInfo.size() == 0) {
                return null;
            }
            ResolveInfo serviceInfo = resolveInfo.get(0);
            packageName = serviceInfo.serviceInfo.packageName;
            className = serviceInfo.serviceInfo.name;
        }
        // Falls back to the unchanged implicit intent when no package name is known.
        if (packageName == null) {
            return implicitIntent;
        }
        ComponentName component = new ComponentName(packageName, className);
        // Copies the implicit intent so its action, data and extras carry over and the caller's
        // intent is not modified.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    /**
     * Loads the app's generated R inner class for the resource type, for example R$drawable, and
     * reads the field by name. The argument to get is ignored for a static field. Any failure is
     * logged and gives 0.
     */
    public static int getIdByReflection(Context context, String resourceType, String fieldName) {
        int ret = 0;

        try {
            Class<?> resourceClass = Class.forName(context.getPackageName() + ".R$" + resourceType);
            Field field = resourceClass.getField(fieldName);
            ret = Integer.parseInt(field.get(field.getName()).toString());
        } catch (Exception ex) {
            Log.e("getIdByReflection error",ex.getMessage());
        }

        return ret;
    }

    public static void vibrate(Context context) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 1000 milliseconds, one second.
        vib.vibrate(1000);
    }

    public static void wakeScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A lock is acquired only while the screen is off, so a screen that is already lit is left
        // alone.
        boolean isScreenOn = pm.isScreenOn();
        if(!isScreenOn) {
            PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
            mWakeLock.acquire(5000);//点亮屏幕5秒后自动释放
        }
    }

    public static void playDefaultRingtone(Context context) {
        // Any failure while setting the source, preparing or starting is printed and swallowed, so
        // playback errors never reach the caller.
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(context, RingtoneManager.getDefaultUri(2));
            player.prepare();
            player.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any network reports connected, and false for a missing service, a
     * null list or no connected entry.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
        {
            return false;
        }
        NetworkInfo[] info = cm.getAllNetworkInfo();
        if (info == null)
        {
            return false;
        }
        for (int i = 0; i < info.length; i++)
        {
            if (info[i].isConnected())
            {
                return true;
            }
        }
        return false;
    }
}
