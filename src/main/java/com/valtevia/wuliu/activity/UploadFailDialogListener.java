/*
 * Click listener for the failed-upload dialog. It reaches the fragment through the upload task and
 * dismisses whichever dialog uploadDialog currently holds.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class UploadFailDialogListener implements View.OnClickListener {
    final SettingsFragment.UploadHeaderTask task;

    UploadFailDialogListener(SettingsFragment.UploadHeaderTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        task.fragment.uploadDialog.dismiss();
    }
}
