/*
 * Click listener for MoreMyCarActivity that closes the activity by calling finish.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MyCarBackListener implements View.OnClickListener {
    final MoreMyCarActivity activity;

    MyCarBackListener(MoreMyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
