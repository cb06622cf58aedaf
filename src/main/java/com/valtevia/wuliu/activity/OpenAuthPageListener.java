/*
 * Click handler that starts the verification screen from the user info activity, replacing the
 * default animation with tran_in and tran_out.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

import com.valtevia.wuliu.R;

class OpenAuthPageListener implements View.OnClickListener {

	final MoreUserInfoActivity activity;

	OpenAuthPageListener(MoreUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				MoreAuthActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(
				R.anim.tran_in, R.anim.tran_out);
	}
}
