/*
 * On any click, finishes the SourceOfGoodsFiredActivity passed to the constructor. It behaves
 * exactly like FiredBackListener.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class FiredBackListenerAlt implements View.OnClickListener {
    final SourceOfGoodsFiredActivity activity;

    FiredBackListenerAlt(SourceOfGoodsFiredActivity sourceOfGoodsFiredActivity) {
        this.activity = sourceOfGoodsFiredActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
