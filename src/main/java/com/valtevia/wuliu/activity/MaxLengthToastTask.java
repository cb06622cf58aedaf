/*
 * Runnable that shows the publish task's toast saying at most 140 characters can be published.
 */
package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.util.ToastUtils;

class MaxLengthToastTask implements Runnable {
	final CamelPublishActivity.PublishTask task;

	MaxLengthToastTask(CamelPublishActivity.PublishTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtils.showShort(this.task.activity, "最多只能发表140个字符");
	}
}
