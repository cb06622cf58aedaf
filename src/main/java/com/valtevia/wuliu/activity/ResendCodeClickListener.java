/*
 * Dismisses RegisterActivity's dialog fragment on click. It reaches the activity through the
 * SendCodeTask it was built with.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ResendCodeClickListener implements View.OnClickListener {
    final RegisterActivity.SendCodeTask task;

    ResendCodeClickListener(RegisterActivity.SendCodeTask sendCodeTask) {
        this.task = sendCodeTask;
    }

    @Override
    public void onClick(View v) {
        this.task.registerActivity.dialogFragment.dismiss();
    }
}
