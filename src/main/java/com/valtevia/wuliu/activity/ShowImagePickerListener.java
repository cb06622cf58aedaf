/*
 * Opens the image viewer for the given image list, starting at the index stored as the clicked
 * ImageView's tag.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

class ShowImagePickerListener implements View.OnClickListener {

	final CamelDetailActivity activity;
	private final List images;
	private final ImageView imageView;

	ShowImagePickerListener(CamelDetailActivity activity, List images, ImageView imageView) {
		this.activity = activity;
		this.images = images;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer: a null tag throws a NullPointerException on unboxing, and a
		// tag of another type throws a ClassCastException.
		Intent intent = CamelShowPickImages.createImagesIntent(activity, (ArrayList)images, true, (int) (Integer) imageView.getTag(), false);
		activity.startActivity(intent);
	}
}
