/*
 * Click handler that shows a long toast telling the user verification has succeeded, with the
 * user-info activity as its context.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.Toast;

/**
 * 认证
 */
class AuthSuccessToastListener implements View.OnClickListener {

	final MoreUserInfoActivity activity;

	AuthSuccessToastListener(MoreUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Toast.makeText(activity, "您已成功认证", Toast.LENGTH_LONG).show();
	}
}
