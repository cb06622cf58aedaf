/*
 * Passes every click straight to returnResult on the SourceOfGoodsDetailActivity it holds. It acts
 * the same as SourceDetailClickListener.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class SourceDetailClickListenerAlt implements View.OnClickListener {
    final SourceOfGoodsDetailActivity activity;

    SourceDetailClickListenerAlt(SourceOfGoodsDetailActivity sourceOfGoodsDetailActivity) {
        this.activity = sourceOfGoodsDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.returnResult();
    }
}
