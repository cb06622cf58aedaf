/*
 * Ok handler for the clear dialog: it deletes the activity's messages for its type codes,
 * requeries the same codes so the list shows the now-empty result, sets the result to OK and
 * closes the dialog.
 */
package com.valtevia.wuliu.activity;

import android.app.Activity;
import android.view.View;

import com.valtevia.wuliu.adapter.NotificationCursorAdapter;

class ClearRecordsConfirmListener implements View.OnClickListener {

    final ClearRecordsClickListener parent;
    private final NotificationCursorAdapter adapter;

    ClearRecordsConfirmListener(ClearRecordsClickListener parent, NotificationCursorAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 清除数据库记录
        parent.activity.messageDao.deleteByTypes(parent.activity.msgCodes);
        // 清除界面记录
        adapter.changeCursor(parent.activity.messageDao.queryByTypes(
                parent.activity.msgCodes));
        // The OK result is delivered to whichever activity started this one for a result once it
        // finishes.
        parent.activity.setResult(Activity.RESULT_OK);
        parent.dialog.dismiss();
    }
}
