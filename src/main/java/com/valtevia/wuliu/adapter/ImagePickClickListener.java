/*
 * Opens the full-screen image viewer for a list row's pictures, starting at the index stored in
 * the tapped image's tag.
 */
package com.valtevia.wuliu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.valtevia.wuliu.activity.CamelShowPickImages;

import java.util.ArrayList;
import java.util.List;

class ImagePickClickListener implements View.OnClickListener {
    final CamelListAdapter owner;

    private final ImageView imageView;
    private final List images;

    ImagePickClickListener(CamelListAdapter camelListAdapter, List images, ImageView imageView) {
        this.owner = camelListAdapter;
        this.images = images;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Needs an Integer in the image's tag and needs images to be an ArrayList, or a cast here
        // throws ClassCastException.
        Intent i = CamelShowPickImages.createImagesIntent(owner.context, (ArrayList) images, true, Integer.valueOf(((Integer) imageView.getTag()).intValue()), false);
        owner.context.startActivity(i);
    }
}
