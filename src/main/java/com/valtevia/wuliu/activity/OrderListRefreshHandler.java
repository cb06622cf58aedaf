/*
 * Handles the response to a refresh request for OrderListFragment2 by replacing the list's
 * contents. onSuccess saves the parsed "value" array in fragment.orderList and copies it into the
 * adapter, creating the adapter if needed. onError empties the list. onFailure only ends the
 * refresh and leaves the current rows. Every callback finishes with onRefreshComplete.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.adapter.OrderListAdapter;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import java.util.ArrayList;

import org.apache.http.Header;

class OrderListRefreshHandler extends AsyncBaseHandler {

    final OrderListFragment2 fragment;

    OrderListRefreshHandler(OrderListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.listView.onRefreshComplete();

    }

    @Override
    public void onSuccess(String responseString, JSONObject responseJson) {
        Log.i(OrderListFragment2.TAG, responseJson.toString());

        JSONArray ordersJson = responseJson.getJSONArray("value");
        // Kept on the fragment as well as copied into the adapter below.
        fragment.orderList = JSONArray.parseArray(ordersJson.toString(), TmsOrderListVO.class);
        Log.i(OrderListFragment2.TAG, fragment.orderList.size() + "：" + fragment.orderList);
        if (fragment.adapter == null) {
            fragment.adapter = new OrderListAdapter(fragment.getActivity(), fragment.orderList, fragment,
                    fragment.orderStatus);
            fragment.listView.setAdapter(fragment.adapter);
        } else {
            // Clearing and refilling the adapter's own list replaces the rows instead of adding to
            // them; for example, 5 old orders and 3 new ones leave 3 rows.
            fragment.adapter.getOrders().clear();
            fragment.adapter.getOrders().addAll(fragment.orderList);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.listView.onRefreshComplete();// 结束下拉刷新
    }

    @Override
    public void onError(String responseString) {
        Log.i(OrderListFragment2.TAG, responseString);
        // On error the list becomes empty rather than keeping earlier rows; an adapter with an
        // empty list is created if none exists.
        if (fragment.adapter == null) {
            ArrayList<TmsOrderListVO> orderList1 = new ArrayList<TmsOrderListVO>();
            fragment.adapter = new OrderListAdapter(fragment.getActivity(), orderList1, fragment, fragment.orderStatus);
            fragment.listView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.getOrders().clear();
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.listView.onRefreshComplete();// 结束下拉刷新
    }

}
