/*
 * Click handler that starts the user info screen and finishes the password screen. Because of the
 * finish, the password form is not left behind in the back stack.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到个人资料页面
 */
class GoToUserInfoListener implements View.OnClickListener {

	final MoreUpdatePsdActivity activity;

	GoToUserInfoListener(MoreUpdatePsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, MoreUserInfoActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
