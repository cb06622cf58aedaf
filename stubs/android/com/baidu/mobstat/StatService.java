/*
 * Stand-in for Baidu mobile statistics (mobstat) StatService: the page-resume and page-pause
 * reports that the app's base activities and fragments make. An analytics service is not
 * rebuilt: nothing is recorded or sent.
 */
package com.baidu.mobstat;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class StatService {

    /**
     * Records nothing, unlike Baidu mobstat, which reports each page visit.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }
}
