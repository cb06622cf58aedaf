/*
 * Click handler that opens the verification screen from the user info activity with the tran_in
 * and tran_out animations.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

import com.valtevia.wuliu.R;

/**
 * 认证
 */
class OpenAuthFromMainListener implements View.OnClickListener {

	final MoreUserInfoActivity activity;

	OpenAuthFromMainListener(MoreUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MoreAuthActivity.class);
		activity.startActivity(intent);
		// This only takes effect when called right after startActivity, which is why it follows
		// that call.
		activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}
}
