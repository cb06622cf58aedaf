/*
 * Click listener for MoreMyCompanyActivity; a click just calls finish and closes the activity.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MyCompanyFinishListener implements View.OnClickListener {
    final MoreMyCompanyActivity activity;

    MyCompanyFinishListener(MoreMyCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
