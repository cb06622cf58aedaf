/*
 * Stand-in for the Zhuge push SDK's user receiver (com.zhuge.push.broadcastrecievers.UserReciever):
 * the click report that PushManager2 makes when a push notification is opened. A push service is
 * not rebuilt: the report goes to nobody.
 */
package com.zhuge.push.broadcastrecievers;

import android.content.Context;

public class UserReciever {

    public static void reportClick(Context context, String appId, String messageId) {
    }
}
