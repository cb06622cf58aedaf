/*
 * Maps the list's two pull gestures to loads: pulling down reloads everything from page 1, and
 * pulling up advances pageNum and appends that page.
 */
package com.valtevia.wuliu.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CamelRingFragment camelFragment;

	RefreshListener(CamelRingFragment camelRingFragment) {
		camelFragment = camelRingFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		camelFragment.pageNum = 1;
		camelFragment.loadCamelList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Incremented before the request: after the first load pageNum is 1, so the first pull-up
		// asks for page 2.
		camelFragment.pageNum++;
		camelFragment.loadMoreCamelList();
	}
}
