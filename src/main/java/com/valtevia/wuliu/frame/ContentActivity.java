/*
 * StatActivity subclass whose onCreate only chains to super and sets a content view.
 */
package com.valtevia.wuliu.frame;

import android.os.Bundle;

import com.valtevia.wuliu.base.StatActivity;

public class ContentActivity extends StatActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(0);
	}

}
