/*
 * Forwards taps on the image grid's trailing add tile to the owning adapter's callback, and does
 * nothing when no callback was given.
 */
package com.valtevia.wuliu.adapter;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final ImageGridAdapter owner;

    AddPhotoClickListener(ImageGridAdapter imageGridAdapter) {
        this.owner = imageGridAdapter;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onAddClick();
        }
    }
}
