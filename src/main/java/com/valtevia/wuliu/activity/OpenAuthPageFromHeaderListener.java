/*
 * Click handler that opens the verification screen when the header is tapped, with tran_in and
 * tran_out animations.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

import com.valtevia.wuliu.R;

/**
 * 单击跳转到认证页面
 */
class OpenAuthPageFromHeaderListener implements View.OnClickListener {

	final MoreUserInfoActivity activity;

	OpenAuthPageFromHeaderListener(MoreUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MoreAuthActivity.class);
		activity.startActivity(intent);
		// Overriding the pending transition works only right after startActivity, so the order of
		// these two calls matters.
		activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

}
