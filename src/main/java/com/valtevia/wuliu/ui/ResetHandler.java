/*
 * Delayed step after refreshFinished that marks the layout done and restarts its spring-back, so
 * the header can retract past the trigger height.
 */
package com.valtevia.wuliu.ui;

import android.os.Handler;
import android.os.Message;

class ResetHandler extends Handler {
	final PullToRefreshLayout pullLayout;

	ResetHandler(PullToRefreshLayout pullLayout){
		this.pullLayout = pullLayout;
	}
	
	@Override
	public void handleMessage(Message msg) {
		pullLayout.setState(PullToRefreshLayout.STATE_DONE);
		pullLayout.stopTimer();
	}
	
}
