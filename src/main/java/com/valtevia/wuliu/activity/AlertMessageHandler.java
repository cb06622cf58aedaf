/*
 * Handles messages for MoreSetAlertActivity. When what is 0, it stores the activity's driverName
 * in the shared app model, then reopens the same activity in place of the current one.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class AlertMessageHandler extends Handler {
    final MoreSetAlertActivity activity;

    AlertMessageHandler(MoreSetAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 0 is acted on; any other message gets nothing beyond the base handler.
        switch (msg.what) {
            case 0:
                Mapplication.getAppModel().setDriverName(activity.driverName);
                // A new instance starts before this one finishes, so the screen is replaced rather
                // than just closed.
                Intent i = new Intent(activity, MoreSetAlertActivity.class);
                activity.startActivity(i);
                activity.finish();
                break;
        }

    }
}
