/*
 * Click listener for MoreMyCompanyActivity that only calls finish, closing the activity on click.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class MyCompanyBackListener implements View.OnClickListener {
    final MoreMyCompanyActivity activity;

    MyCompanyBackListener(MoreMyCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
