/*
 * Stand-in for the Umeng social share SDK's WeChat handler (com.umeng.socialize.weixin.a.a_2), with
 * the members that the app and the vendored pieces d, e and f of this package call. Sharing to
 * WeChat opens nothing and sends nothing; WeChat's replies, when there are any, are read as JSON.
 */
package com.umeng.socialize.weixin.a;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.ar;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class a_2 extends UMSsoHandler {

    final Context H;
    SocializeListeners.UMAuthListener U;
    /** Shares to WeChat Moments rather than to a WeChat chat. */
    boolean k;

    public a_2(Context context, String appId, String appSecret) {
        this.H = context;
    }

    public void d(boolean toCircle) {
        this.k = toCircle;
    }

    /** Shares the entity on WeChat. */
    void a(Context context, ar entity, SocializeListeners.SnsPostListener listener) {
    }

    /** Reads a WeChat reply into a map; no reply gives an empty map. */
    Map<String, Object> h(String reply) {
        Map<String, Object> map = new HashMap<String, Object>();
        JSONObject json = parse(reply);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    /** Reads a WeChat token reply into a bundle of strings; no reply gives an empty bundle. */
    static Bundle access$3500(a_2 handler, String reply) {
        Bundle bundle = new Bundle();
        JSONObject json = parse(reply);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            bundle.putString(key, json.optString(key));
        }
        return bundle;
    }

    private static JSONObject parse(String reply) {
        try {
            return reply == null ? new JSONObject() : new JSONObject(reply);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
