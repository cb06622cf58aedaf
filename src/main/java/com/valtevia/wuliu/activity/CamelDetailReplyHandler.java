/*
 * Handles the server's answer to posting a reply from CamelDetailActivity. On success it adds the
 * sent text as a new reply at the top of the model's reply list, built from the logged-in user's
 * name fields. It then raises the reply total, redraws the list, and clears and closes the input.
 * Failure or error only shows a toast. The progress dialog passed in is dismissed when the request
 * finishes, whatever the outcome.
 */
package com.valtevia.wuliu.activity;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.cascade.model.CamelReply;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.fragment.ProgressDialogFragment;
import com.valtevia.wuliu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

class CamelDetailReplyHandler extends AsyncBaseHandler {
    final CamelDetailActivity activity;
    private final ProgressDialogFragment dialog;
    private final String content;

    CamelDetailReplyHandler(CamelDetailActivity activity, ProgressDialogFragment dialog, String content) {
        this.activity = activity;
        this.dialog = dialog;
        this.content = content;
    }


    @Override
    public void onFinish() {
        super.onFinish();
        dialog.dismiss();
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.showShort(activity, "连接失败");
    }

    @Override
    public void onSuccess(String str, JSONObject jb) {

        List<CamelReply> reply_list = activity.model.getReply_list();
        final List<CamelReply> list = reply_list == null ? new ArrayList<CamelReply>() : reply_list;
        if (reply_list == null) {
            // 新建的列表需挂到model上，否则回复不会显示
            activity.model.setReply_list(list);
        }
        // The response body is not read. The reply shown is built from the sent content, with user
        // type 3.
        CamelReply camelReply = new CamelReply();
        camelReply.setUser_type(3);
        camelReply.setReply_content(content);
        camelReply.setReply_user_name(Mapplication.getAppModel().getUsername());
        camelReply.setReply_user_nick_name(Mapplication.getAppModel().getDriverName());
        camelReply.setReply_nick_name(Mapplication.getAppModel().getNickName());
        list.add(0, camelReply);
        Integer total = activity.model.getTotal_num_reply();
        // A missing total counts as 0 and becomes 1; a total of 4 becomes 5.
        activity.model.setTotal_num_reply(total == null ? 1 : total + 1);
        activity.showReplies();
        activity.resetInput();

    }

    @Override
    public void onError(String str) {
        ToastUtils.showShort(activity, "评论失败");
    }
}
