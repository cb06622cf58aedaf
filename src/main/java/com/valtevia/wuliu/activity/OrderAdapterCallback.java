/*
 * Connects the images adapter's add click to the order screen: each add click logs and then shows
 * the activity's picture source dialog.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;

import com.valtevia.wuliu.adapter.ImagesAdapter;

/**
 * 更新订单照片
 */
class OrderAdapterCallback implements ImagesAdapter.OnAddClickListener{
	
	final OrderDetailsActivity activity;
	
	OrderAdapterCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddClick() {
		Log.i(OrderDetailsActivity.TAG, "adapter");
		activity.showPicSelectDialog();
	}
}
