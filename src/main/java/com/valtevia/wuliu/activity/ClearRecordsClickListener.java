/*
 * Starts record clearing. Each click builds a confirm dialog whose cancel and ok buttons get
 * listeners holding this object, and then shows it. Those listeners read this object's dialog
 * field, and deletion happens only in the ok listener.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;
import android.view.View;

import com.valtevia.wuliu.adapter.NotificationCursorAdapter;
import com.valtevia.wuliu.ui.ConfirmDialogFragment;

class ClearRecordsClickListener implements View.OnClickListener {

    final NotificationListActivity activity;
    ConfirmDialogFragment dialog;
    private final NotificationCursorAdapter adapter;

    ClearRecordsClickListener(NotificationListActivity activity, NotificationCursorAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Log.i("clear", "click 清空");
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.setCancelListener(new ClearDialogCancelListener(this))
                .setOkListener(new ClearRecordsConfirmListener(this, adapter))
                .setTitle("清空之后记录无法恢复，确定清空记录吗？")
                .setCancelText("取消").setOkText("确定");
        // The dialog is stored before show so both button listeners can dismiss it through this
        // parent; a later click replaces the reference.
        dialog = builder.build();
        dialog.show(activity.getSupportFragmentManager(), "dialog");
    }
}
