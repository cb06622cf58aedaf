/*
 * Connects the pull-to-refresh list on CamelDetailActivity to its loader. Both pull directions
 * call setupSsoHandler, and only a pull down first resets the activity's pageNum to 1.
 */
package com.valtevia.wuliu.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CamelDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	private final CamelDetailActivity activity;

	CamelDetailRefreshListener(CamelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase cemelDetailListRefreshv) {
		// 页面加载 或者 下拉刷新
		this.activity.pageNum = 1;

		this.activity.setupSsoHandler();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase cemelDetailListRefreshv) {
		this.activity.setupSsoHandler();
	}
}
