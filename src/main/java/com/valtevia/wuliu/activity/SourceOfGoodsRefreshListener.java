/*
 * Maps pull gestures on SourceOfGoodsActivity's list to the activity's loaders. Pulling down calls
 * reload and pulling up calls loadNextPage, each after logging the current time.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.Date;

class SourceOfGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SourceOfGoodsActivity activity;

    SourceOfGoodsRefreshListener(SourceOfGoodsActivity sourceOfGoodsActivity) {
        this.activity = sourceOfGoodsActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A new SimpleDateFormat is made on each call. The formatted time is only logged and plays
        // no part in loading.
        Log.e("DATETIME:", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        this.activity.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        Log.e("DATETIME:", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        this.activity.loadNextPage();
    }
}
