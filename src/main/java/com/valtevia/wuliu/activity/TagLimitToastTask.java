/*
 * Runnable that shows the publish task's toast saying a tag may have at most 6 characters.
 */
package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.util.ToastUtils;

class TagLimitToastTask implements Runnable {
	final CamelPublishActivity.PublishTask task;

	TagLimitToastTask(CamelPublishActivity.PublishTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtils.showShort(this.task.activity, "标签字数不能超过6个");
	}
}
