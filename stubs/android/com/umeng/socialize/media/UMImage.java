/*
 * Stand-in for the Umeng social share SDK's share image (com.umeng.socialize.media.UMImage): a
 * bitmap or a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Umeng's also takes a URL or file; this does not.
 */
public class UMImage {

    private Bitmap bitmap;
    private int resourceId;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
