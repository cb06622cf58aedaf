/*
 * Click handler that shows a long toast telling the user verification is still in progress, with
 * the user-info activity as context.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 认证
 */
class AuthPendingToastListener implements View.OnClickListener {

	final MoreUserInfoActivity activity;

	AuthPendingToastListener(MoreUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(activity, "认证中,请耐心等待", Toast.LENGTH_LONG).show();
	}
}
