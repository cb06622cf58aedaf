/*
 * Click handler that opens the user info screen and then finishes the password screen. Because of
 * the finish, pressing back there does not return to the password form.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到个人资料页面
 */
class GoToUserInfoFromPsdListener implements View.OnClickListener {

	final MoreUpdatePsdActivity activity;

	GoToUserInfoFromPsdListener(MoreUpdatePsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MoreUserInfoActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
