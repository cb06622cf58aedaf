/*
 * On any click, finishes the SourceOfGoodsFiredActivity it was built with. This leaves that screen
 * without further checks.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class FiredBackListener implements View.OnClickListener {
    final SourceOfGoodsFiredActivity activity;

    FiredBackListener(SourceOfGoodsFiredActivity sourceOfGoodsFiredActivity) {
        this.activity = sourceOfGoodsFiredActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
