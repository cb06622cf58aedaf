/*
 * Click handler that shows a long toast saying verification is in progress, using the user-info
 * activity it was built with as context.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.Toast;

class AuthPendingInnerToastListener implements View.OnClickListener {

	final MoreUserInfoActivity activity;

	AuthPendingInnerToastListener(MoreUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "认证中,请耐心等待", Toast.LENGTH_LONG)
				.show();
	}
}
