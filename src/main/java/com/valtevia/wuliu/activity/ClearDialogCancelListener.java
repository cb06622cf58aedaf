/*
 * Cancel button handler for the clear-records confirm dialog; it dismisses the dialog stored on
 * the parent listener, and does nothing if none was built yet.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ClearDialogCancelListener implements View.OnClickListener {

    final ClearRecordsClickListener parent;

    ClearDialogCancelListener(ClearRecordsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.dialog != null)
            parent.dialog.dismiss();
    }
}
