/*
 * Caps the publish screen's content box at 140 characters; any change that makes it longer shows a
 * toast and writes back only the first 140 characters.
 */
package com.valtevia.wuliu.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.valtevia.wuliu.util.ToastUtils;

class ContentTextWatcher implements TextWatcher {
	final CamelPublishActivity activity;

	ContentTextWatcher(CamelPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.i("content change", s + "__start" + start + "__before" + before + "__count" + count);

		if (s.length() > 140) {
			ToastUtils.showShort(this.activity, "请输入140以内的字符");
			s = s.subSequence(0, 140);
			// Setting the text fires this watcher again, but the new text is exactly 140
			// characters long, so the check fails and the loop stops.
			this.activity.contentEdit.setText(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
