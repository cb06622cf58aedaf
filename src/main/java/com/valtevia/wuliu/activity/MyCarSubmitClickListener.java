/*
 * Click listener bound to a SaveVehicleTask that dismisses the dialog held by that task's
 * activity.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MyCarSubmitClickListener implements View.OnClickListener {
    final MoreMyCarActivity.SaveVehicleTask task;

    MyCarSubmitClickListener(MoreMyCarActivity.SaveVehicleTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View arg0) {
        task.activity.dialog.dismiss();
    }
}
