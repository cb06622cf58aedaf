/*
 * Turns pull gestures on OrderListFragment2's list into order requests. Pulling down restarts at
 * page 1 through loadOrders, and pulling up advances pageNum and calls loadNextPage.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final OrderListFragment2 fragment;

    OrderListRefreshListener(OrderListFragment2 orderListFragment2) {
        this.fragment = orderListFragment2;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.i(OrderListFragment2.TAG, "" + this.fragment.listView.getCurrentMode());
        // Reset before loading so the request carries page 1.
        this.fragment.pageNum = 1;
        this.fragment.loadOrders();
        // Puts the mode back to BOTH after refreshList forced PULL_FROM_START, so pull-up works
        // again.
        if (this.fragment.listView.getMode() != PullToRefreshBase.Mode.BOTH) {
            Log.i(OrderListFragment2.TAG, "onPullDownToRefresh" + this.fragment.listView.getMode());
            this.fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.i(OrderListFragment2.TAG, "" + this.fragment.listView.getCurrentMode());
        OrderListFragment2 orderListFragment2 = this.fragment;
        // Incremented before the request so loadNextPage sends the next page; for example, 1
        // becomes 2.
        orderListFragment2.pageNum++;
        this.fragment.loadNextPage();
    }
}
