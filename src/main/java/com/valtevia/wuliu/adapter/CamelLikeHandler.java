/*
 * Receives the result of one like request that CamelListAdapter.onLikeClicked sends for the item
 * at a fixed list position. On success it shows a toast, marks that item's model as liked, adds
 * one to its praise count and asks the adapter to redraw, so bindLikeButton then shows the liked
 * icon and the new count. Failures and errors are only logged.
 */
package com.valtevia.wuliu.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.util.ToastUtils;

import org.apache.http.Header;

// Handles the response of a like request for one list item.
class CamelLikeHandler extends AsyncBaseHandler {
    final CamelListAdapter adapter;
    private final View view;
    private final int position;

    CamelLikeHandler(CamelListAdapter adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is the clicked like button passed in by onLikeClicked; it is enabled again once
        // the request starts.
        if(view instanceof Button) {
            view.setEnabled(true);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable e) {
        Log.e(CamelListAdapter.TAG, "failure");
    }

    @Override
    public void onSuccess(String str, JSONObject data) {
        ToastUtils.showShort(this.adapter.context, "点赞成功");
        CamelListModel model = this.adapter.getModel(this.position);
        // Tag 1 is what onLikeClicked checks to refuse a second like and what bindLikeButton reads
        // to pick the liked icon.
        model.setTag(1);
        model.setPraise_count(model.getPraise_count() + 1);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        Log.i(CamelListAdapter.TAG, "requestFailure");
    }
}
