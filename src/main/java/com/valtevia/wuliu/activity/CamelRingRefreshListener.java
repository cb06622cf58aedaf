/*
 * Maps both pull gestures onto the owning activity's shared pageNum: each handler sets it before
 * calling the loader, so the loader reads the page it should fetch.
 */
package com.valtevia.wuliu.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CamelRingRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final CamelRingActivity activity;

    CamelRingRefreshListener(CamelRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新操作
        activity.pageNum = 1;
        activity.loadCamelList();
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {

        // 上拉加载更多
        activity.pageNum++;
        activity.loadMoreCamelList();
    }

}
