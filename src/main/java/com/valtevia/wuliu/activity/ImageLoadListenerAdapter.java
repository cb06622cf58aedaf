package com.valtevia.wuliu.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Image-load callbacks for the big picture screen; every event is ignored.
 */
class ImageLoadListenerAdapter implements com.nostra13.universalimageloader.core.d.a_2 {
    final ShowBigPicActivity activity;

    ImageLoadListenerAdapter(ShowBigPicActivity showBigPicActivity) {
        this.activity = showBigPicActivity;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
