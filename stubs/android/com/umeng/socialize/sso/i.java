/*
 * Stand-in for an Umeng social share SDK platform handler (com.umeng.socialize.sso.i) that the
 * app hands to the share panel's settings.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class i extends UMSsoHandler {

    public i(Activity activity) {
    }
}
