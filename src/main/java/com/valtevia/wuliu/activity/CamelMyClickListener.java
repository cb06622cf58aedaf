/*
 * Opens CamelMyActivity for the member id currently held in the app model whenever the view it is
 * attached to is clicked.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

class CamelMyClickListener implements View.OnClickListener {
	final CamelRingActivity activity;

	CamelMyClickListener(CamelRingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = CamelMyActivity.createIntent(this.activity, Mapplication.getAppModel().getMemberid());
		this.activity.startActivity(intent);
	}
}
