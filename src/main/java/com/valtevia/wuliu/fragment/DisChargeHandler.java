/*
 * Handles the server's reply to DisChargeFragment's unload request. A success turns on the app's
 * tracking flag and, while the fragment is attached, shows the success toast and reports the
 * fragment's orderStatus to its listener. Error and failure show the failure toast instead.
 */
package com.valtevia.wuliu.fragment;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.util.ToastUtils;

import org.apache.http.Header;

class DisChargeHandler extends AsyncBaseHandler {
	DisChargeHandler(
			final DisChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String msg, JSONObject json) {
		Mapplication.getInstance().setTracking(true);
		// getActivity is null once the fragment is detached, so the toast and the listener call
		// are skipped then, while hideProgress still runs.
		if (fragment.getActivity() != null) {
			ToastUtils.showShort(fragment.getActivity(), "卸货成功！");
			fragment.listener.onStatusChanged(fragment.orderStatus);
		}
		fragment.hideProgress();
	}
	
	@Override
	public void onError(String content) {
		ToastUtils.showShort(fragment.getActivity(), "卸货失败！");
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		ToastUtils.showShort(fragment.getActivity(), "卸货失败！");
		fragment.hideProgress();
	}

	final DisChargeFragment fragment;
}
