/*
 * Stand-in for the Umeng social share SDK's platform handler base (sign-on and sharing through one
 * platform's app). It keeps the link that the platform shares; i() adds it to the SDK, which the
 * stand-in has no use for.
 */
package com.umeng.socialize.sso;

public class UMSsoHandler {

    private String targetUrl;

    /** Sets the link that this platform shares. */
    public void d(String url) {
        this.targetUrl = url;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /** Adds this handler to the SDK. */
    public void i() {
    }
}
