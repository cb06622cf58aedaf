/*
 * Starts the camera capture intent from the picker dialog. The photo targets a new image file
 * whose path the activity keeps for the result with request code 2.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class ImageDialogPickListener implements View.OnClickListener {
	final CamelPublishActivity activity;

	ImageDialogPickListener(CamelPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent capture = new Intent("android.media.action.IMAGE_CAPTURE");

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

		File photo = CamelPublishActivity.createImageFile();
		// If no file could be created, nothing happens and the dialog stays open.
		if (photo != null) {
			this.activity.cameraImagePath = photo.getPath();
			// Without mounted external storage, no output URI is passed, though the path is still
			// recorded.
			if (this.activity.isExternalStorageMounted()) {
				capture.putExtra("output", Uri.fromFile(photo));
			}
			this.activity.picPickerDialog.dismiss();
			this.activity.startActivityForResult(capture, 2);
		}
	}
}
