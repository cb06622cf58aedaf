/*
 * Stand-in for the Baidu push SDK's controls (com.baidu.android.pushservice.PushManager). A push
 * server is not rebuilt and nothing is sent: resumeWork turns push on for this app and binds the
 * device, which the app's PushMessageReceiver hears as onBind with this install's channel id
 * (made once and kept).
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    private static final String PREFS = "pushservice";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_CHANNEL_ID = "channel_id";

    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, false);
    }

    public static void resumeWork(Context context) {
        SharedPreferences prefs = prefs(context);
        String channelId = prefs.getString(KEY_CHANNEL_ID, null);
        if (channelId == null) {
            channelId = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putBoolean(KEY_ENABLED, true).putString(KEY_CHANNEL_ID, channelId).commit();
        Intent intent = new Intent(PushMessageReceiver.ACTION_BIND);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
