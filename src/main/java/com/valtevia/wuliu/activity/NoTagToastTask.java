/*
 * Runnable that shows the publish task's toast saying content without a tag cannot be published.
 */
package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.util.ToastUtils;

class NoTagToastTask implements Runnable {
	final CamelPublishActivity.PublishTask task;

	NoTagToastTask(CamelPublishActivity.PublishTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtils.showShort(this.task.activity, "没有标签不能发表");
	}
}
