/*
 * A pull-to-refresh gesture resets the activity's shared page model to page 1, then runs a new
 * LoadCamelsTask with that model.
 */
package com.valtevia.wuliu.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CamelMyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CamelMyActivity activity;

	CamelMyRefreshListener(CamelMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageModel.setPage(1);
		activity.new LoadCamelsTask().execute(activity.pageModel);
	}
}
