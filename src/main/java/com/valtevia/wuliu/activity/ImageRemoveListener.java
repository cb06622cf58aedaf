/*
 * Grid adapter callback for the add cell; a tap opens the activity's picture picker dialog.
 */
package com.valtevia.wuliu.activity;

import com.valtevia.wuliu.adapter.ImageGridAdapter;

class ImageRemoveListener implements ImageGridAdapter.AddClickListener {
	final CamelPublishActivity activity;

	ImageRemoveListener(CamelPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddClick() {
		this.activity.showPicPicker();
	}
}
