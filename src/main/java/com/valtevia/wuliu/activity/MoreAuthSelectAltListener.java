package com.valtevia.wuliu.activity;

import android.view.View;

/**
 * Does the same as MoreAuthSelectListener, closing the dialog fragment.
 */
class MoreAuthSelectAltListener implements View.OnClickListener {

	private final MoreAuthActivity.UploadDriverPhotosTask outer;

	MoreAuthSelectAltListener(MoreAuthActivity.UploadDriverPhotosTask outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		this.outer.activity.dialogFragment.dismiss();
	}
}
