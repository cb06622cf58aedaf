/*
 * Starts the system picker on external images with request code 0, so the picked image returns to
 * that activity's onActivityResult under code 0, and dismisses the activity's photoPickerDialog
 * right away.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册中选择: opens the gallery for request code 0 and closes the photo picker.
 */
class MoreAuthAlbumListener implements View.OnClickListener {
	private final MoreAuthActivity activity;

	public MoreAuthAlbumListener(MoreAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		this.activity.startActivityForResult(photoPickerIntent, 0);
		this.activity.photoPickerDialog.dismiss();
	}
}
