/*
 * Runnable that shows the publish task's toast telling the user they are not logged in.
 */
package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.util.ToastUtils;

class NotLoggedInToastTask implements Runnable {
	final CamelPublishActivity.PublishTask task;

	NotLoggedInToastTask(CamelPublishActivity.PublishTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtils.showShort(this.task.activity, "你还没有登录");
	}
}
