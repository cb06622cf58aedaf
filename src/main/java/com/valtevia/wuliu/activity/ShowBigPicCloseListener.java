/*
 * Finishes ShowBigPicActivity on any click, closing the big-picture screen it was built with.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ShowBigPicCloseListener implements View.OnClickListener {
    final ShowBigPicActivity activity;

    ShowBigPicCloseListener(ShowBigPicActivity showBigPicActivity) {
        this.activity = showBigPicActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
