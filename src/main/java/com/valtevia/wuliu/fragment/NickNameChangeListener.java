/*
 * Keeps the header name in step with the "nickName" key of the "driver" preferences. A non-empty
 * value is shown as is; an empty or removed one falls back to the driver name's first character
 * plus "师傅".
 */
package com.valtevia.wuliu.fragment;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valtevia.wuliu.activity.Mapplication;

class NickNameChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final CamelRingFragment camelFragment;
	NickNameChangeListener(CamelRingFragment camelRingFragment) {
		camelFragment = camelRingFragment;
	}

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		// Changes to other keys in the same file are ignored.
		if ("nickName".equals(key)) {
			if (TextUtils.isEmpty(sharedPreferences.getString(
					"nickName", ""))) {
				// Needs a non-empty driver name, since charAt(0) throws on an empty one.
				camelFragment.usernameView.setText(new StringBuilder()
						.append(Mapplication.getAppModel().getDriverName()
								.charAt(0)).append("师傅").toString());
			} else {
				camelFragment.usernameView.setText(sharedPreferences
						.getString(key, ""));
			}
		}
	}
}
