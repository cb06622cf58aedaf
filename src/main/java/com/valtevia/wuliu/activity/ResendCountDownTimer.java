/*
 * Counts down on the verification-code button of the activity reached through
 * ForgetPwdCodeHandler. Every tick disables the button and shows the seconds remaining, and
 * onFinish re-enables it with its original label and colours.
 */
package com.valtevia.wuliu.activity;

import android.graphics.Color;
import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
	final ForgetPwdCodeHandler outer;
	
	ResendCountDownTimer(ForgetPwdCodeHandler outer,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.outer = outer;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Seconds are truncated: at 4,999 ms remaining the label reads 4.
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
