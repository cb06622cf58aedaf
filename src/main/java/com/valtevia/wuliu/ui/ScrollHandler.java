/*
 * Runs on each timer tick of PullToRefreshLayout and springs the header or footer back toward zero
 * by changing the layout's fields directly. While refreshing or loading without touchIntercept, it
 * raises a short offset to the trigger height and stops the timer. Otherwise it keeps retracting
 * until the offset crosses zero, then resets the state to normal unless a refresh or load is still
 * running.
 */
package com.valtevia.wuliu.ui;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final PullToRefreshLayout pullLayout;

	ScrollHandler(PullToRefreshLayout pullLayout){
		this.pullLayout = pullLayout;
	}

	// 定时器操作
	@Override
	public void handleMessage(Message h_msg) {
		// The step size grows with the offset as 8 plus 5 times the tangent of (pi/2 times offset
		// divided by height). That gives 8 px per tick near rest and 13 px at half the height.
		pullLayout.returnSpeed = (float) (8 + 5 * Math.tan(Math.PI / 2 / pullLayout.getMeasuredHeight()
				* (pullLayout.headerOffset + Math.abs(pullLayout.footerOffset))));
		if (!pullLayout.touchIntercept) {
			if (pullLayout.state == PullToRefreshLayout.STATE_REFRESHING
					&& pullLayout.headerOffset <= pullLayout.headerTriggerHeight) {
				// With a trigger of 200, a header at 150 during refreshing is set to 200 and the
				// timer is stopped. The retract step below still runs once on this tick.
				pullLayout.headerOffset = pullLayout.headerTriggerHeight;
				pullLayout.timer.stop();
			} else if (pullLayout.state == PullToRefreshLayout.STATE_LOADING
					&& -pullLayout.footerOffset <= pullLayout.footerTriggerHeight) {
				pullLayout.footerOffset = -pullLayout.footerTriggerHeight;
				pullLayout.timer.stop();
			}
		}
		// 回弹
		if (pullLayout.headerOffset > 0)
			pullLayout.headerOffset -= pullLayout.returnSpeed;
		else if (pullLayout.footerOffset < 0)
			pullLayout.footerOffset += pullLayout.returnSpeed;
		// Crossing zero ends the spring-back: the offset is clamped to 0 and the arrow animation
		// is cleared.
		if (pullLayout.headerOffset < 0) {
			pullLayout.headerOffset = 0;
			pullLayout.pullIcon.clearAnimation();
			if (pullLayout.state != PullToRefreshLayout.STATE_REFRESHING
					&& pullLayout.state != PullToRefreshLayout.STATE_LOADING)
				pullLayout.setState(PullToRefreshLayout.STATE_NORMAL);

			pullLayout.timer.stop();
		}
		if (pullLayout.footerOffset > 0) {
			pullLayout.footerOffset = 0;
			pullLayout.loadPullIcon.clearAnimation();
			if (pullLayout.state != PullToRefreshLayout.STATE_REFRESHING
					&& pullLayout.state != PullToRefreshLayout.STATE_LOADING)
				pullLayout.setState(PullToRefreshLayout.STATE_NORMAL);

			pullLayout.timer.stop();
		}
		// The layout is requested again so onLayout moves the children by the new offset on every
		// tick.
		pullLayout.requestLayout();
	}
}
