/*
 * Opens OrderDetailsActivity for a tapped row of the fragment's order list. It passes the order
 * and its row position, and waits for a result under request code 10.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment2 fragment;

    OrderItemClickListener(OrderListFragment2 orderListFragment2) {
        this.fragment = orderListFragment2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(OrderListFragment2.TAG, "click item" + position);
        Intent intent = new Intent(this.fragment.getActivity(), OrderDetailsActivity.class);
        // Row position 1 maps to order index 0, so the first row of the list is not an order. Row
        // 0 would give index -1.
        intent.putExtra("data", (Parcelable) this.fragment.adapter.getOrders().get(position - 1));
        // The key is spelled 'positon' and must match the key onActivityResult reads back.
        intent.putExtra("positon", position);
        // 10 equals RESULTCODE_ORDER, the case onActivityResult switches on.
        this.fragment.startActivityForResult(intent, 10);
    }
}
