/*
 * Image loading listener for the receipt screen. All four callbacks (started, failed, complete and
 * cancelled) have empty bodies, so loading goes ahead with no extra reaction here.
 */
package com.valtevia.wuliu.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * 图片加载过程监听器
 */
class ReceiptImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener{
	final ElectronicReceipt activity;
	ReceiptImageLoadListener(ElectronicReceipt activity) {
		this.activity = activity;
	}
	@Override
	public void onLoadingStarted(String arg0, View arg1) {
		
	}
	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		
	}
	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		
	}
	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
		
	}
}
