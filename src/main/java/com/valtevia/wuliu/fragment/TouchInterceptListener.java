/*
 * Hides the reply bar when a touch lands outside it while it is showing, and returns true to
 * DispatchTouchList only in that case.
 */
package com.valtevia.wuliu.fragment;

import android.view.MotionEvent;

import com.valtevia.wuliu.ui.DispatchTouchList;

class TouchInterceptListener implements DispatchTouchList.TouchEventListener {
	final CamelRingFragment camelFragment;
	TouchInterceptListener(CamelRingFragment camelRingFragment) {
		camelFragment = camelRingFragment;
	}

	@Override
	public boolean handleTouch(MotionEvent et) {
		if (camelFragment.replyLayout.isShown() && !camelFragment.isTouchInsideInput(et)) {
			// Lets the parent intercept touches again before the bar is hidden.
			camelFragment.contentList.getParent().requestDisallowInterceptTouchEvent(
					false);
			camelFragment.hideReplyInput();
			return true;
		} else {
			return false;
		}
	}
}
