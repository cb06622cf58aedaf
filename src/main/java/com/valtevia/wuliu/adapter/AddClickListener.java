/*
 * Handles a tap on the add-image cell of ImagesAdapter. A completed (3) or cancelled (4) order
 * gets a toast refusing uploads, and any other status is forwarded to the adapter's
 * OnAddClickListener.
 */
package com.valtevia.wuliu.adapter;

import android.view.View;

import com.valtevia.wuliu.util.ToastUtils;

class AddClickListener implements View.OnClickListener {
	final ImagesAdapter owner;

	AddClickListener(ImagesAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if(owner.order.getOrder_status() == 3){//已完成
			ToastUtils.showShort(owner.context, "运单已完成，不能上传图片");
			return;
		}else if (owner.order.getOrder_status()==4) {//已取消
			ToastUtils.showShort(owner.context, "运单已取消，不能上传图片");
			return;
		}else {
			// A null listener turns the tap into a no-op.
			if(owner.listener!=null){
				owner.listener.onAddClick();
			}
		}
		
	}
}
