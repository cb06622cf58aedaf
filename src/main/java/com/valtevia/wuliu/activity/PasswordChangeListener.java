/*
 * Checks the password form and, if every check passes, starts the update task with the trimmed old
 * and new passwords. Each failed check shows a short toast and returns early. The trimmed new and
 * confirm values are stored on the activity as they pass.
 */
package com.valtevia.wuliu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valtevia.wuliu.R;

/**
 * 点击Ok 更改密码
 */
class PasswordChangeListener implements View.OnClickListener {

	final MoreUpdatePsdActivity activity;

	PasswordChangeListener(MoreUpdatePsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditText oldPasswordEdit = (EditText) activity
				.findViewById(R.id.more_oldPsd);
		EditText newPasswordEdit = (EditText) activity
				.findViewById(R.id.more_newPsd);
		EditText newPasswordConfirmEdit = (EditText) activity
				.findViewById(R.id.more_newPsd_confirm);
		String oldPassword = oldPasswordEdit.getText().toString();
		String newPassword = newPasswordEdit.getText().toString();
		String confirmPassword = newPasswordConfirmEdit.getText().toString();
		// Blank input fails, because a value such as "   " trims to "".
		if (oldPassword.trim().equals("")) {
			Toast.makeText(v.getContext(), "原密码不能为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (newPassword.trim().equals("")) {
			Toast.makeText(v.getContext(), "新密码不能为空", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		activity.newPassword = newPassword.trim();
		// The length is counted after trimming, so " abc12 " becomes "abc12", which has 5
		// characters and is rejected.
		if (activity.newPassword.length() < 6) {
			Toast.makeText(v.getContext(), "密码最低6位", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.confirmPassword = confirmPassword.trim();
		// A blank confirmation fails here as well, because by this point newPassword is known to
		// be non-empty.
		if (!activity.confirmPassword.equals(activity.newPassword)) {
			Toast.makeText(v.getContext(), "两次密码不同,请重新输入", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		activity.new UpdatePasswordTask().execute(oldPassword.trim(),
				activity.newPassword);
	}
}
