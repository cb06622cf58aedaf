/*
 * Camera option of MoreAuthActivity's photo picker; where the photo is written depends on whether
 * the SD card is mounted.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Launches the system camera for request code 1 and then closes the photo picker dialog.
 */
class MoreAuthCaptureListener implements View.OnClickListener {

	/**
	 * 调用系统摄像机
	 */

	private final MoreAuthActivity activity;

	public MoreAuthCaptureListener(MoreAuthActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent getImageByCamera = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		// Only with a mounted SD card is the camera told to write into tempFile. Otherwise no
		// EXTRA_OUTPUT is given, and the camera app decides where the picture goes, usually
		// returning only a small bitmap in the result.
		if (this.activity.isSdCardMounted()) {
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(this.activity.tempFile));
		}

		this.activity.startActivityForResult(getImageByCamera, 1);

		this.activity.photoPickerDialog.dismiss();
	}

}
