/*
 * Forwards a click to the owning ImageViewWithButton's clickListener by calling onBtnClick, and
 * does nothing while that listener is null.
 */
package com.valtevia.wuliu.ui;

import android.view.View;

class ClearButtonListener implements View.OnClickListener {
	final ImageViewWithButton owner;

	ClearButtonListener(ImageViewWithButton owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (this.owner.clickListener != null) {
			this.owner.clickListener.onBtnClick();
		}
	}
}
