/*
 * Stand-in for the Zhuge push SDK log (com.zhuge.push.connection.PushLog) that the vendored push
 * sources write to.
 */
package com.zhuge.push.connection;

import android.util.Log;

public class PushLog {

    public static void log(String message) {
        Log.d("ZhugePush", message);
    }
}
