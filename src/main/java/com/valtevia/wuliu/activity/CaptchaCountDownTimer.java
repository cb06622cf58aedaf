/*
 * Drives the verification-code button of the activity reached through ForgetPwdCodeHandler. Each
 * tick disables the button and shows the seconds left. The finish callback restores the label, the
 * enabled state and the colours.
 */
package com.valtevia.wuliu.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

class CaptchaCountDownTimer extends CountDownTimer {
	final ForgetPwdCodeHandler outer;
	
	CaptchaCountDownTimer(ForgetPwdCodeHandler outer,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.outer = outer;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates: with 59,400 ms left the label shows 59.
		outer.activity.verifyCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
		outer.activity.verifyCodeButton.setEnabled(false);
		outer.activity.verifyCodeButton.setBackgroundColor(Color.parseColor("#eeeeee"));
		outer.activity.verifyCodeButton.setTextColor(Color.parseColor("#999999"));
	}

	@Override
	public void onFinish() {
		outer.activity.verifyCodeButton.setText("获取验证码");
		outer.activity.verifyCodeButton.setEnabled(true);
		outer.activity.verifyCodeButton.setBackgroundColor(Color.parseColor("#76bc55"));
		outer.activity.verifyCodeButton.setTextColor(Color.parseColor("#FFFFFF"));
	}
}
