/*
 * Implements the image loader's listener with empty bodies. A load that uses it on the big-picture
 * screen does nothing extra on start, failure, completion or cancellation. The activity reference
 * is only stored.
 */
package com.valtevia.wuliu.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

class ImageLoadListenerAdapter implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ShowBigPicActivity activity;

    ImageLoadListenerAdapter(ShowBigPicActivity showBigPicActivity) {
        this.activity = showBigPicActivity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
