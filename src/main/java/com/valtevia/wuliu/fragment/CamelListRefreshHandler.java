/*
 * Fills CamelRingFragment's feed list from the server's reply to a refresh request. A success
 * parses the "value" array into CamelListModel items and lets the fragment reorder them. It then
 * builds the fragment's adapter on the first reply, or replaces that adapter's models in place on
 * later replies. Failure and error only log or show a toast. All three callbacks end with
 * onRefreshComplete, so the pull-to-refresh indicator stops whatever the outcome.
 */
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

class CamelListRefreshHandler extends AsyncBaseHandler {
	CamelListRefreshHandler(
			final CamelRingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headerss,
			byte[] responseBody, Throwable error) {
		// Stopping the refresh here keeps the list usable after a network failure; without it the
		// header would keep spinning.
		fragment.contentList.onRefreshComplete();
		Log.e(CamelRingFragment.TAG, "error code" + statusCode);
	}
	
	@Override
	public void onSuccess(String msg, JSONObject json) {
		Log.i(CamelRingFragment.TAG, json.toString());
		List list = JSONArray.parseArray(
				json.getJSONArray("value").toString(), CamelListModel.class);
		// The reorder runs before the list reaches the adapter, so the rows are shown in their
		// final order.
		fragment.moveTopItemsFirst(list);
		if (!list.isEmpty()) {
			Log.i(CamelRingFragment.TAG, new StringBuilder(
					String.valueOf(list.size())).append(
					((CamelListModel) list.get(0)).getBbs_content())
					.append(((CamelListModel) list.get(0)).getReply_list().size())
					.toString());
		}
		// The adapter lives on the fragment, so it is created only once and reused by every later
		// refresh.
		if(fragment.adapter == null) {
			fragment.adapter = new CamelListAdapter(fragment.getActivity(), list,
					fragment, fragment, fragment);
			fragment.contentList.setAdapter(fragment.adapter);
		}else{
			// Clearing before addAll makes a refresh replace the whole page instead of appending
			// duplicates.
			fragment.adapter.getModels().clear();
			fragment.adapter.getModels().addAll(list);
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.contentList.onRefreshComplete();
	}
	
	@Override
	public void onError(String content) {
		if (!TextUtils.isEmpty(content)){
			Log.i(CamelRingFragment.TAG, content);
			ToastUtils.showShort(fragment.getActivity(), content);
		}
		fragment.contentList.onRefreshComplete();
	}

	final CamelRingFragment fragment;
}
