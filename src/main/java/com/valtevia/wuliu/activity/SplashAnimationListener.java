/*
 * When the splash animation ends, starts the main activity and then the update service; start and
 * repeat events are ignored.
 */
package com.valtevia.wuliu.activity;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
	final SplashActivity activity;

	SplashAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.activity.startMainActivity();
		this.activity.startUpdateService();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
