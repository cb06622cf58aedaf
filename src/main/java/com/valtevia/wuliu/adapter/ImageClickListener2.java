/*
 * Opens the image picker at the stored position for a local image cell, using the adapter's
 * current order.
 */
package com.valtevia.wuliu.adapter;

import android.view.View;

class ImageClickListener2 implements View.OnClickListener {
	final ImagesAdapter owner;
	private final int position;

	ImageClickListener2(ImagesAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.openPicker(position,owner.order);
	}
}
