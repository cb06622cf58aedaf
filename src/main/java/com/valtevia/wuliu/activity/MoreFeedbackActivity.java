/*
 * Shows the feedback text in the shared more_page layout, taking title and body from string
 * resources, and gives the back icon and back label separate listener objects built with this
 * activity.
 */
package com.valtevia.wuliu.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valtevia.wuliu.base.StatActivity;

/**
 * 意见反馈
 */
public class MoreFeedbackActivity extends StatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_page);
		((TextView) findViewById(R.id.more_title)).setText(R.string.more_feedback);
		((TextView) findViewById(R.id.more_content)).setText(R.string.more_feedback_text);
		findViewById(R.id.more_back).setOnClickListener(new MoreFeedbackBackListener(this));
		findViewById(R.id.more_back_text).setOnClickListener(new MoreFeedbackCloseListener(this));
	}
}
