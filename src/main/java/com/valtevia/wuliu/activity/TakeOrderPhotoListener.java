/*
 * Starts the camera to take an order photo, targeting a file created by OrderDetailsActivity, with
 * request code 2.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照
 *
 */
class TakeOrderPhotoListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	TakeOrderPhotoListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		final File file = OrderDetailsActivity.createImageFile();
		// If no file could be created, nothing is launched and the dialog stays open.
		if (file != null) {
			// The path is saved before launching so that the result handler for code 2 can find
			// the photo afterwards.
			activity.cameraFilePath = file.getPath();
			// The file is passed to the camera as EXTRA_OUTPUT only while the SD card is mounted.
			if (activity.isSdCardMounted()) {
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(file));
			}
			activity.startActivityForResult(intent,
					2);
			activity.picSelectDialog.dismiss();
		}
	}
}
