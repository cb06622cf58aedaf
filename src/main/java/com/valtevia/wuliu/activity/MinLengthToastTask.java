/*
 * Runnable that shows the publish task's toast saying content must have at least 6 characters.
 */
package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.util.ToastUtils;

class MinLengthToastTask implements Runnable {
	final CamelPublishActivity.PublishTask task;

	MinLengthToastTask(CamelPublishActivity.PublishTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtils.showShort(this.task.activity, "内容不能少于6个字");
	}
}
