/*
 * Performs the login request: it posts the user name, a PasswordEncoder hash of the password and
 * the stored miei value as a form, then parses the reply. From the reply it fills LoginActivity's
 * timeoutMessage, isLoggingIn and driver fields. The activity learns the outcome only from one
 * Message on its handler, with what set to 0 for success and 1 for failure. That Message is sent
 * in the finally block, so each run posts exactly one.
 */
package com.valtevia.wuliu.activity;

import android.content.Context;
import android.os.Message;

import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.PasswordEncoder;
import com.valtevia.wuliu.vo.TmsDriverVO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginRequestRunnable implements Runnable {

	private final LoginActivity activity;

	public LoginRequestRunnable(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		// 定义消息，向主线程发送登录结果
		Message msg = Message.obtain();
		// a refusal below puts the server's message here; any other failure shows the timeout text
		this.activity.timeoutMessage = "连接超时，登录失败";

		// 制备POST数据
		Map<String, Object> post = new HashMap<String, Object>();
		this.activity.preferences = this.activity.getSharedPreferences("phoneMIEI",
				Context.MODE_APPEND);
		String miei = this.activity.preferences.getString("miei", null);

		post.put("userName", this.activity.userName);
		post.put("pwd", new PasswordEncoder().hash(this.activity.password));
		post.put("userImel", miei);

		JSONObject user = new JSONObject();

		try {
			String serverResponse = NetUtils.postForm(post,
					AppUtils.buildBaseUrl(R.string.loginUrl));
			System.out.println(serverResponse);

			try {
				JSONArray serverResponseJSONArray = new JSONArray(
						serverResponse);
				System.out.println(serverResponseJSONArray.getJSONObject(0));

				// The reply must be a JSON array whose first object holds message, result and
				// value. value is itself a JSON array string whose first element is the user
				// object.
				this.activity.timeoutMessage = serverResponseJSONArray.getJSONObject(0)
						.getString("message");

				this.activity.isLoggingIn = serverResponseJSONArray.getJSONObject(0)
						.optBoolean("result");

				user = new JSONArray(serverResponseJSONArray.getJSONObject(0)
						.getString("value")).getJSONObject(0);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// If parsing failed, isLoggingIn keeps the value it had before this run, and user is
			// still an empty object.
			if (this.activity.isLoggingIn) {
				this.activity.driver = new TmsDriverVO();
				this.activity.driver.setMemberId(user.optInt("memberId"));
				this.activity.driver.setDriverName(user.optString("driverName"));
				this.activity.driver.setUserAuthStatus("" + user.optInt("userAuthStatus"));
				// getString throws when nickName is absent; the outer catch turns that into
				// failure code 1 even though driver is already partly filled.
				this.activity.driver.setNickName(user.getString("nickName"));
				msg.what = 0;
			} else {
				msg.what = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = 1;
		} finally {
			this.activity.handler.sendMessage(msg);
		}
	}
}
