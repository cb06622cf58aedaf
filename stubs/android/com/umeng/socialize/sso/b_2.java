/*
 * Stand-in for the Umeng social share SDK's QZone handler (com.umeng.socialize.sso.b_2).
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class b_2 extends UMSsoHandler {

    public b_2(Activity activity, String appId, String appKey) {
    }
}
