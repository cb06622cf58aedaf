/*
 * onCreate only wires navigation and the submit button. UpdatePasswordTask posts the member id
 * with hashed old and new passwords, reads the first element of the JSON array reply, and on the
 * main thread stores the new password locally on success and shows a message dialog either way.
 * What gets stored is the newPassword field, not the task's params, so it has to hold the value
 * passed as params[1] before execute.
 */
package com.valtevia.wuliu.activity;

import android.os.AsyncTask;
import android.os.Bundle;

import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.ui.MessageDialogFragment;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 修改密码: old, new and confirmed new password (PasswordChangeListener), sent hashed as at login.
 */
public class MoreUpdatePsdActivity extends StatActivity {
	/**
	 * onPostExecute reads newPassword after a successful change; confirmPassword is not read in
	 * this class.
	 */
	String newPassword, confirmPassword;
	MessageDialogFragment dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_updatepsd);
		findViewById(R.id.more_back).setOnClickListener(new GoToUserInfoListener(this));
		findViewById(R.id.more_back_text).setOnClickListener(new GoToUserInfoFromPsdListener(this));
		findViewById(R.id.more_cancel).setOnClickListener(new FinishUpdatePsdListener(this));
		findViewById(R.id.more_submit).setOnClickListener(new PasswordChangeListener(this));
	}

	/**
	 * params: old password, new password. Returns null on success, else the message to show.
	 */
	class UpdatePasswordTask extends AsyncTask<String, Void, String> {
		final MoreUpdatePsdActivity activity = MoreUpdatePsdActivity.this;

		@Override
		protected String doInBackground(String... params) {
			Map requestParams = new HashMap();
			PasswordEncoder encoder = new PasswordEncoder();
			requestParams.put("memberId", Mapplication.getAppModel().getMemberid());
			// The same PasswordEncoder hashes both values, so the server compares hashes, not
			// plain text.
			requestParams.put("oldPwd", encoder.hash(params[0]));
			requestParams.put("newPwd", encoder.hash(params[1]));
			try {
				JSONObject object = new JSONArray(NetUtils.postForm(requestParams,
						AppUtils.buildBaseUrl(R.string.updatePsd))).getJSONObject(0);
				// optBoolean gives false for a missing or non-boolean result, so such replies show
				// the server message, which may be empty.
				return object.optBoolean("result") ? null : object.optString("message");
			} catch (Exception e) {
				e.printStackTrace();
				// Any network or parse exception becomes a fixed not-connected message.
				return "未连接到服务器!";
			}
		}

		@Override
		protected void onPostExecute(String message) {
			if (message == null) {
				// Updates local login data: the hash of the new password from the same encoder,
				// and the plain text.
				Mapplication.getAppModel().setPwdWithMd5(new PasswordEncoder().hash(newPassword));
				Mapplication.getAppModel().setPassword(newPassword);
				dialog = MessageDialogFragment.getInstance("密码修改成功!", new PsdTaskDismissListener(this));
			} else {
				dialog = MessageDialogFragment.getInstance(message, new PsdTaskCancelListener(this));
			}
			// Only the dialog's listener depends on the outcome; both results show under the same
			// fragment tag.
			dialog.show(getSupportFragmentManager(), "bundleMyDialogFragmentSure");
		}
	}
}
