package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * Posts the model's bbs content as a reply, then clears the input field.
 */
class CamelDetailClickListener implements View.OnClickListener {
    final CamelDetailActivity activity;

    CamelDetailClickListener(CamelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendReply(activity.model.getBbs_content());
        activity.clearInput();
    }
}
