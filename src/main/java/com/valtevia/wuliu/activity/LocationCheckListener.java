/*
 * Hides the tag flow view while the location box is checked and shows it again when the box is
 * unchecked.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.CompoundButton;

class LocationCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CamelPublishActivity activity;

	LocationCheckListener(CamelPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.activity.tagFlowView.setVisibility(View.GONE);
		} else {
			this.activity.tagFlowView.setVisibility(View.VISIBLE);
		}
	}
}
