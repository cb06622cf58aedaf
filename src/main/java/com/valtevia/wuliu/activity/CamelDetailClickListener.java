/*
 * On click, passes the detail model's bbs content to the activity's onError, then calls openShare,
 * in that order.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * Shares the model's bbs content.
 */
class CamelDetailClickListener implements View.OnClickListener {
    final CamelDetailActivity activity;

    CamelDetailClickListener(CamelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onError(activity.model.getBbs_content());
        activity.openShare();
    }
}
