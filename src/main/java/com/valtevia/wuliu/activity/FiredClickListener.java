/*
 * Click handler that asks SourceOfGoodsFiredActivity to clear its records.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class FiredClickListener implements View.OnClickListener {
	final SourceOfGoodsFiredActivity activity;

	FiredClickListener(SourceOfGoodsFiredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearRecords();
	}
}
