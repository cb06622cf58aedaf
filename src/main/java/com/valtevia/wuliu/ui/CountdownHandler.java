package com.valtevia.wuliu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Any message it receives sets the owner's state to 5 and then refreshes it.
 */
class CountdownHandler extends Handler {
	final AvatarClickListener owner;

	CountdownHandler(AvatarClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		this.owner.setState(5);
		this.owner.refresh();
	}
}
