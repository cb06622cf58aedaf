/*
 * Sends the reply when the keyboard's send action is pressed; any other editor action is left to
 * the default handling.
 */
package com.valtevia.wuliu.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

//监听键盘事件
class DiscussEditorListener implements TextView.OnEditorActionListener {
	final CamelRingFragment fragment;

	DiscussEditorListener(CamelRingFragment fr) {
		fragment = fr;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the action.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			// 点击了发送
			// 发送回复
			fragment.sendReply();
			return true;
		}
		return false;
	}
}
