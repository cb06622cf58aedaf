package com.valtevia.wuliu.fragment;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.util.ToastUtils;

import org.apache.http.Header;

class DisChargeFragment$2 extends AsyncBaseHandler {
	DisChargeFragment$2(
			final DisChargeFragment fragment) {
		this.privately$fragment = fragment;
	}

	@Override
	public void onSuccess(String msg, JSONObject json) {
		Mapplication.getInstance().setTracking(true);
		if (privately$fragment.getActivity() != null) {
			ToastUtils.showShort(privately$fragment.getActivity(), "卸货成功！");
			((DisChargeFragment.DisChargeCallback) privately$fragment.getActivity())
					.onStatusChanged(privately$fragment.orderStatus);
		}
		privately$fragment.hideProgress();
	}
	
	@Override
	public void onError(String content) {
		ToastUtils.showShort(privately$fragment.getActivity(), "卸货失败！");
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		ToastUtils.showShort(privately$fragment.getActivity(), "卸货失败！");
		privately$fragment.hideProgress();
	}

	final DisChargeFragment privately$fragment;
}
