/*
 * Handles the result of posting a reply. On success the reply text given to the constructor is
 * added to the adapter and the reply input is hidden; failures and server errors are only logged.
 * The progress dialog is closed in onFinish, not in each callback.
 */
package com.valtevia.wuliu.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.Task.AsyncBaseHandler;

import org.apache.http.Header;

class CamelReplyHandler extends AsyncBaseHandler {
	CamelReplyHandler(
			final CamelRingFragment fragment, final ProgressDialogFragment progressDialog, final String reply) {
		this.fragment = fragment;
		this.progressDialog = progressDialog;
		this.reply = reply;
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		progressDialog.dismissDialog();
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		Log.w(CamelRingFragment.TAG, "连接失败");
	}
	
	@Override
	public void onSuccess(String msg, JSONObject json) {
		// The adapter is used without a null check, so it must already exist when a reply
		// succeeds.
		fragment.adapter.addReply(reply);
		fragment.hideReplyInput();
	}
	@Override
	public void onError(String content) {
		Log.w(CamelRingFragment.TAG, "评论失败");
	}

	final CamelRingFragment fragment;
	private final ProgressDialogFragment progressDialog;
	private final String reply;
}
