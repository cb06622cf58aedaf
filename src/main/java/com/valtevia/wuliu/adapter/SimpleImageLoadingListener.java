/*
 * Implements the image loader's listener for the list adapter with four empty callbacks. A load
 * that starts, completes, fails or is cancelled therefore triggers nothing beyond the loader's own
 * work.
 */
package com.valtevia.wuliu.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SimpleImageLoadingListener implements ImageLoadingListener {
    final CamelListAdapter owner;

    SimpleImageLoadingListener(CamelListAdapter camelListAdapter) {
        this.owner = camelListAdapter;
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }
}
