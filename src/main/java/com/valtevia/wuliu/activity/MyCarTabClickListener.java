/*
 * Click listener bound to a SaveVehicleTask; a click dismisses the dialog held by the task's
 * activity.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MyCarTabClickListener implements View.OnClickListener {
    final MoreMyCarActivity.SaveVehicleTask task;

    MyCarTabClickListener(MoreMyCarActivity.SaveVehicleTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View arg0) {
        task.activity.dialog.dismiss();
    }
}
