/*
 * Click handler owned by an UploadDriverPhotosTask. It reaches dialogFragment through the task's
 * activity field, which must be set by click time.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * Closes the task's activity dialog fragment when clicked.
 */
class MoreAuthSelectListener implements View.OnClickListener {

	private final MoreAuthActivity.UploadDriverPhotosTask outer;

	MoreAuthSelectListener(MoreAuthActivity.UploadDriverPhotosTask outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		this.outer.activity.dialogFragment.dismiss();
	}
}
