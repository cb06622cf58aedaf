/*
 * Handles the response to a load-more request for OrderListFragment2. It adds the orders parsed
 * from the "value" array to the fragment's adapter, or creates the adapter if there is none yet.
 * It writes the fragment's package-level fields directly. Every callback ends with
 * onRefreshComplete, so the list's refresh indicator stops on success, error and failure.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.adapter.OrderListAdapter;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import java.util.List;

import org.apache.http.Header;

class OrderListLoadMoreHandler extends AsyncBaseHandler {

    final OrderListFragment2 fragment;

    OrderListLoadMoreHandler(OrderListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.i(OrderListFragment2.TAG, "onFailure");
        fragment.listView.onRefreshComplete(); // 结束下拉刷新
    }

    @Override
    public void onSuccess(String responseString, JSONObject responseJson) {
        Log.i(OrderListFragment2.TAG, "requestSuccess");
        Log.i(OrderListFragment2.TAG, responseJson.toString());
        JSONArray array = responseJson.getJSONArray("value");
        // A missing or empty array leaves the list as it is, but the refresh is still completed
        // below.
        if (array != null && array.size() != 0) {

            List<TmsOrderListVO> orders = JSONArray.parseArray(array.toString(), TmsOrderListVO.class);

            Log.i(OrderListFragment2.TAG, orders.size() + "" + orders.get(0).getOrder_id() + orders.get(0).getOrder_code());
            // When no adapter exists yet, this page becomes the adapter's list and the adapter is
            // attached to the list view.
            if (fragment.adapter == null) {
                fragment.adapter = new OrderListAdapter(fragment.getActivity(), orders, fragment, fragment.orderStatus);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                // Appends to the adapter's own list from getOrders, so earlier pages stay and the
                // new orders follow them.
                fragment.adapter.getOrders().addAll(orders);
            }
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.listView.onRefreshComplete(); // 结束下拉刷新
    }

    @Override
    public void onError(String responseString) {
        Log.i(OrderListFragment2.TAG, responseString);
        Log.i(OrderListFragment2.TAG, "requestFailure");
        fragment.listView.onRefreshComplete();// 结束下拉刷新
    }

}
