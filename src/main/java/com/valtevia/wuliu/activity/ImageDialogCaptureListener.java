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
		// Closes the dialog and opens the photo wall with startActivity, so no result returns to
		// this activity.
		this.activity.imageDialog.dismiss();
		Intent intent = new Intent(this.activity, PhotoWallActivity.class);
		this.activity.startActivity(intent);
	}
}
