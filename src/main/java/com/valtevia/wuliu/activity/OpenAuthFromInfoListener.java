/*
 * Click handler that opens the verification screen from the user info activity, using the tran_in
 * and tran_out animations.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

import com.valtevia.wuliu.R;

/**
 * 去认证
 */
class OpenAuthFromInfoListener implements View.OnClickListener {

	final MoreUserInfoActivity activity;

	OpenAuthFromInfoListener(MoreUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MoreAuthActivity.class);
		activity.startActivity(intent);
		// This must come right after startActivity so that the custom animations replace the
		// default transition for that launch.
		activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

}
