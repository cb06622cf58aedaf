/*
 * Starts the camera for a driver header photo with request code 1, and closes the picture picker
 * afterwards.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 自拍
 */
class TakeDriverPhotoListener implements View.OnClickListener {

	final MoreUserInfoActivity activity;

	TakeDriverPhotoListener(MoreUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The output file in tempImageDir is requested only when the SD card is mounted; otherwise
		// the camera gets no EXTRA_OUTPUT.
		if (activity.isSdCardMounted()) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
					.fromFile(new File(activity.tempImageDir,
							"driverHeader.png")));
		}
		// Request code 1 is how the activity's result handling tells this capture apart from its
		// other requests.
		activity.startActivityForResult(intent, 1);
		activity.picPicker.dismiss();
	}
}
