/*
 * Pull-to-refresh handler for the order details scroll view; each pull reloads the order by
 * calling the activity's requestOrderDetail.
 */
package com.valtevia.wuliu.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 获取详情
 *
 */
class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>{
	
	final OrderDetailsActivity activity;
	
	OrderRefreshListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.requestOrderDetail();
	}
}
