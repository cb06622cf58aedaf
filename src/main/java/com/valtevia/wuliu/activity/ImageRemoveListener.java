package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.adapter.PublishImageAdapter;

/**
 * The adapter's add-click callback opens the image chooser.
 */
class ImageRemoveListener implements PublishImageAdapter.AddClickListener {
	final CamelPublishActivity activity;

	ImageRemoveListener(CamelPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddClick() {
		this.activity.showImageChooser();
	}
}
