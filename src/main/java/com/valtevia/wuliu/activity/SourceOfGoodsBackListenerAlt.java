/*
 * On any click, finishes its SourceOfGoodsActivity. It behaves exactly like
 * SourceOfGoodsBackListener.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class SourceOfGoodsBackListenerAlt implements View.OnClickListener {
    final SourceOfGoodsActivity activity;

    SourceOfGoodsBackListenerAlt(SourceOfGoodsActivity sourceOfGoodsActivity) {
        this.activity = sourceOfGoodsActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
