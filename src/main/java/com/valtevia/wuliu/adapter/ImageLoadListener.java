/*
 * Receives the image loader's callbacks for the receipt images that ImagesAdapter displays, and
 * ignores them.
 */
package com.valtevia.wuliu.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Every method is empty, so a started, finished, failed or cancelled load adds nothing beyond what
 * the loader itself does to the view.
 */
class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ImagesAdapter owner;
	
	ImageLoadListener(ImagesAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
