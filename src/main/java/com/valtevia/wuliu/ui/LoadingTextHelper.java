package com.valtevia.wuliu.ui;

import android.widget.TextView;

/**
 * Keeps the text a LoadingFrame's TextView was laid out with, so that it can be put back.
 */
class LoadingTextHelper {

	static void init(TextView textView) {
		// The original text lives in the view's tag, so nothing else may set that tag between init
		// and reset.
		textView.setTag(textView.getText());
	}

	static void reset(TextView textView) {
		textView.setText((CharSequence) textView.getTag());
	}
}
