/*
 * Opens the photo wall picker for the current order and puts that order in the tmsOrder extra. The
 * picture source dialog is closed once the picker has been started.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

import com.chinark.apppickimagev3.ui.PhotoWallActivity;

/**
 * 照片墙
 *
 */
class OpenOrderPhotoWallListener implements View.OnClickListener {
	
	final OrderDetailsActivity activity;
	
	OpenOrderPhotoWallListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = PhotoWallActivity.createIntent(OrderDetailsActivity.class, activity);
		intent.putExtra("tmsOrder", activity.order);
		activity.startActivity(intent);
		activity.picSelectDialog.dismiss();
	}
}
