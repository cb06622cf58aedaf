/*
 * Click handler that shows a long toast saying the user is already verified, using the user-info
 * activity it was built with as context.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.Toast;

class AuthSuccessInnerToastListener implements View.OnClickListener {

	final MoreUserInfoActivity activity;

	AuthSuccessInnerToastListener(MoreUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "您已成功认证", Toast.LENGTH_LONG)
				.show();
	}
}
