/*
 * Runnable that shows the publish task's "content cannot be empty" toast on the publishing
 * activity.
 */
package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.util.ToastUtils;

class EmptyContentToastTask implements Runnable {
	final CamelPublishActivity.PublishTask task;

	EmptyContentToastTask(CamelPublishActivity.PublishTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtils.showShort(this.task.activity, "内容不能为空");
	}
}
