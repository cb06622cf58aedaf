/*
 * Handles the reply to a request for more list items. On success it parses the "value" array into
 * CamelListModel objects, adds them to the adapter's models, reorders them with moveTopItemsFirst
 * and redraws the list. Each of the three callbacks ends with onRefreshComplete, so the list's
 * refresh indicator stops on success, failure or server error.
 */
package com.valtevia.wuliu.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.adapter.CamelListAdapter;
import com.valtevia.wuliu.util.ToastUtils;

import java.util.List;

import org.apache.http.Header;

class CamelListLoadMoreHandler extends AsyncBaseHandler {
	CamelListLoadMoreHandler(
			final CamelRingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		fragment.contentList.onRefreshComplete();
	}
	
	@Override
	public void onSuccess(String msg, JSONObject json) {
		Log.i(CamelRingFragment.TAG, json.toJSONString());
		// The array is written back to text and parsed again, so fastjson can bind each element to
		// CamelListModel.
		List list = JSONArray.parseArray(
				json.getJSONArray("value").toString(), CamelListModel.class);
		// The adapter is built and attached on the first successful load; later loads reuse it.
		if(fragment.adapter == null) {
			fragment.adapter = new CamelListAdapter(fragment.getActivity(),
					list, fragment);
			fragment.contentList.setAdapter(fragment.adapter);
		}
		List models = fragment.adapter.getModels();
		models.addAll(list);
		// Reordering runs after the append so the new items are placed too, before the adapter is
		// told to redraw.
		fragment.moveTopItemsFirst(models);
		fragment.adapter.notifyDataSetChanged();
		fragment.contentList.onRefreshComplete();
	}
	
	@Override
	public void onError(String content) {
		Log.i(CamelRingFragment.TAG, content);
		ToastUtils.showShort(fragment.getActivity(), content);
		fragment.contentList.onRefreshComplete();
	}

	final CamelRingFragment fragment;
}
