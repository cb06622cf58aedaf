package com.valtevia.wuliu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Any message it receives sets the owner's state to 5 (done) and then stops its timer.
 */
class CountdownHandler extends Handler {
	final PullToRefreshLayout owner;

	CountdownHandler(PullToRefreshLayout owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		this.owner.setState(5);
		this.owner.stopTimer();
	}
}
