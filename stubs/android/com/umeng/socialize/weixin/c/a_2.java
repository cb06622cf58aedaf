/*
 * Stand-in for the Umeng social share SDK's WeChat callback activity
 * (com.umeng.socialize.weixin.c.a_2), the base of the app's WXEntryActivity. WeChat never calls
 * back to the stand-in, so the activity just closes.
 */
package com.umeng.socialize.weixin.c;

import android.app.Activity;
import android.os.Bundle;

public class a_2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
