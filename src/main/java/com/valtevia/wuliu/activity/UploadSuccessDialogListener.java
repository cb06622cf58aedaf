/*
 * Click listener for the successful-upload dialog. It goes through the task's fragment reference
 * and dismisses the dialog currently stored in uploadDialog.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class UploadSuccessDialogListener implements View.OnClickListener {
    final SettingsFragment.UploadHeaderTask task;

    UploadSuccessDialogListener(SettingsFragment.UploadHeaderTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.fragment.uploadDialog.dismiss();
    }
}
