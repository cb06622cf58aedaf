/*
 * Handles a tap on one thumbnail in the image grid by asking the adapter to open the picker at the
 * position fixed when this listener was built.
 */
package com.valtevia.wuliu.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImageGridAdapter owner;

    private final int position;

    ImageClickListener(ImageGridAdapter imageGridAdapter, int position) {
        this.owner = imageGridAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.openImagePicker(position);
    }
}
