package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

import com.chinark.apppickimagev3.ui.PhotoWallActivity;

class ImageDialogCaptureListener implements View.OnClickListener {
	final CamelPublishActivity activity;

	ImageDialogCaptureListener(CamelPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Closes the dialog and opens the photo wall; the chosen paths come back in onNewIntent.
		this.activity.picPickerDialog.dismiss();
		Intent intent = PhotoWallActivity.createIntent(CamelPublishActivity.class, this.activity);
		this.activity.startActivity(intent);
	}
}
