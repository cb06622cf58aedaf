/*
 * Stand-in for the Umeng social share SDK's share-panel settings, which the app reaches through
 * UMSocialService.c(). The stand-in shows no panel, so it has no use for them.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    /** Sets the platforms of the share panel, in order. */
    public void c(SHARE_MEDIA... media) {
    }

    /** Adds a sign-on handler. */
    public void a(UMSsoHandler handler) {
    }
}
