/*
 * Handles the server's answer to a like request from CamelDetailActivity. On success it marks the
 * post as liked, adds one to the praise count in the shared model and redraws the button through
 * updateLikeState. An error shows a toast, and a connection failure does nothing.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.util.ToastUtils;

import org.apache.http.Header;

class CamelDetailLikeHandler extends AsyncBaseHandler {
    final CamelDetailActivity activity;
    private final View view;

    CamelDetailLikeHandler(CamelDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (view instanceof Button) {
            view.setEnabled(true);
        }

    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

    }

    @Override
    public void onSuccess(String str, JSONObject jb) {
        ToastUtils.showShort(activity, "点赞成功");
        activity.model.setTag(1);
        // The count is raised locally, so 5 becomes 6, without reading a count from the response.
        activity.model.setPraise_count(activity.model.getPraise_count() + 1);
        activity.updateLikeState();

    }

    @Override
    public void onError(String str) {
        ToastUtils.showShort(activity, "点赞失败");
    }
}
