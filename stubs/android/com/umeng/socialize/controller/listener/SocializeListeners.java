/*
 * Stand-in for the Umeng social share SDK's listener interfaces
 * (com.umeng.socialize.controller.listener.SocializeListeners) that the vendored WeChat handler
 * pieces implement or call.
 */
package com.umeng.socialize.controller.listener;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ar;

import java.util.Map;

public class SocializeListeners {

    /**
     * Empty here; Umeng's declares start and complete callbacks.
     */
    public interface SnsPostListener {
    }

    public interface OnSnsPlatformClickListener {
        void a(Context context, ar entity, SnsPostListener listener);
    }

    public interface UMAuthListener {
        void a(Bundle values, SHARE_MEDIA platform);
    }

    public interface UMDataListener {
        void a(int status, Map<String, Object> info);
    }
}
