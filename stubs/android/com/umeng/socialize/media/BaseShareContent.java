/*
 * Stand-in for the Umeng social share SDK's per-platform share content: title, text, link and
 * image that one platform shares.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {

    private final SHARE_MEDIA platform;
    private String title;
    private String shareContent;
    private String targetUrl;
    private UMImage shareImage;

    protected BaseShareContent(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void a(String title) {
        this.title = title;
    }

    public void a(UMImage image) {
        this.shareImage = image;
    }

    public void d(String content) {
        this.shareContent = content;
    }

    public void b(String url) {
        this.targetUrl = url;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UMImage getShareImage() {
        return shareImage;
    }
}
