/*
 * Dismisses RegisterActivity's dialog fragment when clicked. It gets the activity through the
 * CheckCodeTask passed to the constructor.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ResendCodeClickListenerB implements View.OnClickListener {
    final RegisterActivity.CheckCodeTask task;

    ResendCodeClickListenerB(RegisterActivity.CheckCodeTask checkCodeTask) {
        this.task = checkCodeTask;
    }

    @Override
    public void onClick(View v) {
        this.task.registerActivity.dialogFragment.dismiss();
    }
}
