/*
 * Stand-in for the Umeng social share SDK's share service
 * (com.umeng.socialize.controller.UMSocialService). A share service is not rebuilt: it opens no
 * panel and sends nothing, but keeps the text, image and per-platform contents it is handed, and
 * counts the times the panel was asked to open, so that they can be read back.
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new HashMap<SHARE_MEDIA, BaseShareContent>();
    private String shareContent;
    private UMImage shareImage;
    private int openCount;

    public SocializeConfig c() {
        return config;
    }

    /** Sets the text shared on platforms that have no content of their own. */
    public void a(String content) {
        shareContent = content;
    }

    /** Sets the image shared on platforms that have no content of their own. */
    public void a(UMImage image) {
        shareImage = image;
    }

    /** Sets the content of one platform. */
    public void a(BaseShareContent content) {
        contents.put(content.getPlatform(), content);
    }

    /** Opens the share panel. */
    public void a(Activity activity, boolean forceLogin) {
        // Only counts the call, unlike Umeng's, which opens the panel.
        openCount++;
    }

    public String getShareContent() {
        return shareContent;
    }

    public UMImage getShareImage() {
        return shareImage;
    }

    public BaseShareContent getContent(SHARE_MEDIA platform) {
        return contents.get(platform);
    }

    public int getOpenCount() {
        return openCount;
    }
}
