/*
 * Opens the image viewer on the given image list when a preview is clicked. The start position is
 * taken from the Integer tag on the activity's target image.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 已添加的图片的预览点击事件
 */
class ReceiptPreviewListener implements View.OnClickListener{
	final ElectronicReceipt activity;
	private final List images;

	ReceiptPreviewListener(ElectronicReceipt activity, List images) {
		this.activity = activity;
		this.images = images;
	}
	@Override
	public void onClick(View v) {
		// The list is cast to ArrayList<String>, and the tag must be a non-null Integer, or
		// unboxing fails.
		Intent intent = CamelShowPickImages.createImagesIntent(activity, (ArrayList<String>) images, true,
				((Integer) activity.targetImage.getTag()), false);

		activity.startActivity(intent);
	}
}
