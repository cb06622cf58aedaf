package com.valtevia.wuliu.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Callback a reloads the company list for the activity's member; callback b does nothing.
 */
class MyCompanyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MoreMyCompanyActivity activity;

    MyCompanyRefreshListener(MoreMyCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Do work to refresh the list here.
        activity.new LoadCompanyTask().execute(new String[]{activity.memberId});
    }
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
