package com.valtevia.wuliu.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.adapter.CamelListAdapter;
import com.valtevia.wuliu.util.ToastUtils;

import java.util.List;

import org.apache.http.Header;

class CamelListFragment$4 extends AsyncBaseHandler {
	CamelListFragment$4(
			final CamelRingFragment fragment) {
		this.privately$fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headerss,
			byte[] responseBody, Throwable error) {
		privately$fragment.contentList.onRefreshComplete();
		Log.e(CamelRingFragment.TAG, "error code" + statusCode);
	}
	
	@Override
	public void onSuccess(String msg, JSONObject json) {
		Log.i(CamelRingFragment.TAG, json.toString());
		List list = JSONArray.parseArray(
				json.getJSONArray("value").toString(), CamelListModel.class);
		privately$fragment.moveTopItemsFirst(list);
		if (!list.isEmpty()) {
			Log.i(CamelRingFragment.TAG, new StringBuilder(
					String.valueOf(list.size())).append(
					((CamelListModel) list.get(0)).getBbs_content())
					.append(((CamelListModel) list.get(0)).getReply_list().size())
					.toString());
		}
		if(privately$fragment.adapter == null) {
			privately$fragment.adapter = new CamelListAdapter(privately$fragment.getActivity(), list,
					privately$fragment, privately$fragment, privately$fragment);
			privately$fragment.contentList.setAdapter(privately$fragment.adapter);
		}else{
			privately$fragment.adapter.getModels().clear();
			privately$fragment.adapter.getModels().addAll(list);
			privately$fragment.adapter.notifyDataSetChanged();
		}
		privately$fragment.contentList.onRefreshComplete();
	}
	
	@Override
	public void onError(String content) {
		if (!TextUtils.isEmpty(content)){
			Log.i(CamelRingFragment.TAG, content);
			ToastUtils.showShort(privately$fragment.getActivity(), content);
			privately$fragment.contentList.onRefreshComplete();
		}
	}

	final CamelRingFragment privately$fragment;
}
