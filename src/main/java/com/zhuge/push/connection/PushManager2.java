/*
 * Process-wide entry point that drives the push service with start and stop intents and reads data
 * that a notification left on an Activity's intent. Each service call resolves the same action
 * through PushUtils to the push process's service class and sets an int "cmd" extra: 2 to start or
 * wake, 1 to register the app. startPushService also registers when no client id is stored in
 * shared preferences. All failures are swallowed, so callers get no sign that a call did nothing.
 */
package com.zhuge.push.connection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zhuge.device.AppInfo;
import com.zhuge.device.PushUtils;
import com.zhuge.push.broadcastrecievers.UserReciever;

import org.json.JSONArray;

/**
 * 推送实例
 */

public class PushManager2 {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        static final PushManager2 INSTANCE = new PushManager2();
    }

    public static PushManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 开启推送服务
     */
    public  void startPushService(Context context) {
        try{
            Intent intent = new Intent("com.zhuge.push.PushService");
            intent = PushUtils.resolveServiceIntent(context, intent, PushUtils.getPushProcessPackage(context), "com.zhuge.push.services.PushService");
            intent.putExtra("cmd",2);
            context.startService(intent);

            // Mode 0 is MODE_PRIVATE. When ZHUGE_CID is absent, a register command follows the
            // start command; if startService throws, registration is skipped.
            SharedPreferences preferences = context.getSharedPreferences("ZHUGE_PUSH", 0);
            String cid = preferences.getString("ZHUGE_CID", null);
            if(cid == null) {
                registerApp(context);
            }
        }catch (Exception e) {

        }
    }

    /**
     * 停止推送服务
     */
    public  void stopPushService(final Context context) {
       try{
           Intent intent = new Intent("com.zhuge.push.PushService");
           intent = PushUtils.resolveServiceIntent(context, intent, PushUtils.getPushProcessPackage(context), "com.zhuge.push.services.PushService");
           // No cmd extra is set, since stopping only needs the resolved component.
           context.stopService(intent);
       }catch (Exception e) {
       }
    }

    /**
     * 拉活服务
     *
     * @param context 上下文
     */
    public void wakeService(Context context) {
        try{
            Intent intent = new Intent("com.zhuge.push.PushService");
            intent = PushUtils.resolveServiceIntent(context, intent, PushUtils.getPushProcessPackage(context), "com.zhuge.push.services.PushService");
            // Same start command as startPushService but without the client id check, so it never
            // triggers registration.
            intent.putExtra("cmd",2);
            context.startService(intent);
        }catch (Exception e) {
        }
    }

    /**
     * 如果获取不到cid，需要重新获取
     */
    public void registerApp(Context context) {
        try{
            Intent intent = new Intent("com.zhuge.push.PushService");
            intent = PushUtils.resolveServiceIntent(context, intent, PushUtils.getPushProcessPackage(context), "com.zhuge.push.services.PushService");
            intent.putExtra("cmd",1);
            // The service receives the app key and this package name in a Bundle under the "data"
            // extra.
            Bundle bundle = new Bundle();
            bundle.putString("appKey", AppInfo.getAppKey(context));
            bundle.putString("pkg", context.getPackageName());
            intent.putExtra("data", bundle);
            context.startService(intent);
        }catch (Exception e) {
        }
    }

    /**
     * 获取透传的自定义字段信息
     */
    public JSONArray getCustomParams(Activity activity) {
        JSONArray array = null;
        // getIntent runs outside the try, so activity must not be null.
        Intent intent = activity.getIntent();
        try{
            if(intent != null) {
                String customString = intent.getStringExtra("custom");
                if(customString != null) {
                    // Returns null when there is no intent, no "custom" extra, or the extra does
                    // not parse as a JSON array.
                    array = new JSONArray(customString);
                }
            }
        }catch (Exception e) {
        }


        return array;
    }

    /**
     * 通知被点击后上报
     */
    public void handleClickIntent(Activity activity) {
        Intent intent = activity.getIntent();
        if(intent != null) {
            try{
                String appid = intent.getStringExtra("appid");
                String mid = intent.getStringExtra("mid");
                // A click is reported only when both extras are present, and any exception from
                // reporting is dropped.
                if(appid != null && mid != null) {
                    UserReciever.reportClick(activity.getApplicationContext(), appid, mid);
                }
            }catch (Exception e) {

            }
        }
    }
}
