/*
 * Receives one page of replies for CamelDetailActivity, parses the response's value array into
 * CamelReply objects, stores them in the activity's model and redraws the post with bindData.
 * After each request finishes, whether it succeeded or failed, it ends any running
 * pull-to-refresh.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.cascade.model.CamelReply;
import com.valtevia.wuliu.Task.AsyncBaseHandler;

import java.util.List;

import org.apache.http.Header;

class CamelDetailRepliesHandler extends AsyncBaseHandler {
    final CamelDetailActivity activity;

    CamelDetailRepliesHandler(CamelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str, JSONObject jb) {
        Log.i("detail", jb.toString());

        final List<CamelReply> list = JSON.parseArray(jb.getJSONArray("value").toString(), CamelReply.class);

        List<CamelReply> reply_list = activity.model.getReply_list();
        // Page 1 replaces the list and later pages append to it. pageNum then advances, so after
        // page 1 loads the next request asks for page 2. pageNum only passes 1 after a success has
        // stored a list.
        if (activity.pageNum > 1) {
            activity.model.getReply_list().addAll(list);//加入数据
        } else {
            activity.model.setReply_list(list);
        }

        activity.bindData();
        activity.pageNum++;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {


    }


    @Override
    public void onFinish() {
        super.onFinish();
        if (activity.scrollView.isRefreshing()) {
            activity.scrollView.onRefreshComplete();
        }
    }


    @Override
    public void onError(String str) {

    }
}
