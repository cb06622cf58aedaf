/*
 * Click listener for MoreMyCarActivity that only calls finish, closing the activity on click.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MyCarFinishListener implements View.OnClickListener {
    final MoreMyCarActivity activity;

    MyCarFinishListener(MoreMyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
