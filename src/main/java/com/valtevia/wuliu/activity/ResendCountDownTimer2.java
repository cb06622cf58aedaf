/*
 * Controls RegisterActivity's verify-code button while a resend wait runs. Each tick shows the
 * whole seconds left followed by a resend label and keeps the button disabled in its waiting
 * colours. On finish it sets a retry label, enables the button and switches to its active colours.
 */
package com.valtevia.wuliu.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

class ResendCountDownTimer2 extends CountDownTimer {
    final RegisterActivity.SendCodeTask task;

    ResendCountDownTimer2(RegisterActivity.SendCodeTask sendCodeTask, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.task = sendCodeTask;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates the remaining time: 59,500 ms left shows 59.
        this.task.registerActivity.verifyCodeButton.setText(((millisUntilFinished / 1000) + "s重新发送").toString());
        // The button is disabled again on every tick, so it stays disabled for the whole
        // countdown.
        this.task.registerActivity.verifyCodeButton.setEnabled(false);
        this.task.registerActivity.verifyCodeButton.setBackgroundColor(Color.parseColor("#eeeeee"));
        this.task.registerActivity.verifyCodeButton.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onFinish() {
        this.task.registerActivity.verifyCodeButton.setText("重新获取");
        this.task.registerActivity.verifyCodeButton.setEnabled(true);
        this.task.registerActivity.verifyCodeButton.setBackgroundColor(Color.parseColor("#76bc55"));
        this.task.registerActivity.verifyCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
    }
}
