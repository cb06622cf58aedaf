/*
 * Posted by ZoomImageView.init; it takes the view's drawing cache, or else the drawable's bitmap,
 * which then must be a BitmapDrawable for the cast to succeed, and records that bitmap's width and
 * height on the view.
 */
package com.valtevia.wuliu.ui;

import android.graphics.drawable.BitmapDrawable;

class SizeLoader implements Runnable {
    final ZoomImageView view;

    SizeLoader(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // 判断使用ImageView的getDrawingCache还是使用getDrawable的getBitmap
        if (view.getDrawingCache() != null) view.drawingCache = view.getDrawingCache();
        else view.drawingCache = ((BitmapDrawable) view.getDrawable()).getBitmap();
        view.bitmapWidth = view.drawingCache.getWidth();
        view.bitmapHeight = view.drawingCache.getHeight();
    }
}
