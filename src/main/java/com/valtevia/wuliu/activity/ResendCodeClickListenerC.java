/*
 * Dismisses RegisterActivity's dialog fragment on click. It reaches the activity via the
 * RegisterTask it holds.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ResendCodeClickListenerC implements View.OnClickListener {
    final RegisterActivity.RegisterTask task;

    ResendCodeClickListenerC(RegisterActivity.RegisterTask registerTask) {
        this.task = registerTask;
    }

    @Override
    public void onClick(View v) {
        this.task.registerActivity.dialogFragment.dismiss();
    }
}
