/*
 * Callback interface for image work: start, tagged bitmap or file path, error, and share.
 */
package com.valtevia.netservice;

import android.graphics.Bitmap;

public interface ImageLoadCallback {

    void onStart();

    void onImageLoaded(String tag, Bitmap bitmap);

    void onSuccess(String tag, String filePath);

    void onError(String message);

    void openShare();

}
