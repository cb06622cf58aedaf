/*
 * Stand-in for the Umeng social share SDK's QQ handler (com.umeng.socialize.sso.n).
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class n extends UMSsoHandler {

    public n(Activity activity, String appId, String appKey) {
    }
}
