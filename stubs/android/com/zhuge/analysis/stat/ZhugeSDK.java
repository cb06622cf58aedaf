/*
 * Stand-in for the Zhuge analytics SDK entry point (com.zhuge.analysis.stat.ZhugeSDK): the
 * members that the app and the vendored com.zhuge sources call. An analytics service is not
 * rebuilt: sessions, user identities and push channels are reported to nobody.
 */
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {

    public enum PushChannel {
        BAIDU
    }

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private final ZhugeConfig config = new ZhugeConfig();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public ZhugeConfig getConfig() {
        return config;
    }

    public ZhugeConfig getLogger() {
        return config;
    }

    public void refreshSession() {
    }

    /** A screen comes to the front: a session starts or goes on. */
    public void a(Context context) {
    }

    /** A screen is destroyed: the session's events would be flushed. */
    public void b(Context context) {
    }

    /** Names the signed-in user, with its properties. */
    public void b(Context context, String userId, JSONObject properties) {
    }

    /** Hands on the channel id that a third-party push service gave this device. */
    public void a(PushChannel channel, String channelId) {
    }
}
