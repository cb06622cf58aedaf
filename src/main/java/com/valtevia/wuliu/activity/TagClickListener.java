/*
 * Selects a tag from a clicked tag view. Views carrying no Tag object are ignored, and a Button
 * also copies its label into the tag edit box.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.Button;

class TagClickListener implements View.OnClickListener {
	final CamelPublishActivity activity;

	TagClickListener(CamelPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CamelPublishActivity.Tag tag = (CamelPublishActivity.Tag) v.getTag();

		if (tag != null) {
			if (v instanceof Button) {
				this.activity.tagEdit.setText(((Button) v).getText().toString());
			}
			this.activity.selectedTag = tag;
		}
	}
}
