package com.valtevia.wuliu.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

//监听键盘事件
class DiscussEditorListener implements TextView.OnEditorActionListener {
	final CamelRingFragment fragment;

	DiscussEditorListener(CamelRingFragment fr) {
		fragment = fr;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 4 is EditorInfo.IME_ACTION_SEND; returning true consumes the action.
		if (actionId == 4) {
			// 点击了发送
			// 发送回复
			fragment.sendReply();
			return true;
		}
		return false;
	}
}
