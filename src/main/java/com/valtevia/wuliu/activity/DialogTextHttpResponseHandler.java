/*
 * The library calls onStart, then onSuccess or onFailure, then onFinish, so the dialog opens
 * before and closes after every outcome. A failure only shows a short toast and never reaches
 * onWtSuccess.
 */
package com.valtevia.wuliu.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.valtevia.wuliu.util.ToastUtils;

import org.apache.http.Header;

/**
 * 请求期间显示等待框，应答以文本交给 onWtSuccess，结束后调 onReloadFinished。
 */
public abstract class DialogTextHttpResponseHandler extends AsyncHttpResponseHandler {

	private final Activity activity;
	private ProgressDialog dialog;

	public DialogTextHttpResponseHandler(Activity activity) {
		this.activity = activity;
	}

	public abstract void onWtSuccess(int statusCode, Header[] headers, String responseString);

	protected abstract void onReloadFinished();

	@Override
	public void onStart() {
		dialog = ProgressDialog.show(activity, null, "加载中...");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Decodes with the platform default charset.
		onWtSuccess(statusCode, headers, new String(responseBody));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		ToastUtils.showShort(activity, "请求失败!");
	}

	@Override
	public void onFinish() {
		// The null check covers finishing without onStart having made a dialog; onReloadFinished
		// runs after success and after failure.
		if (dialog != null) dialog.dismiss();
		onReloadFinished();
	}
}
