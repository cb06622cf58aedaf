/*
 * Displays the installed versionName, looked up in the package manager for this app's own package,
 * under the update title; if the lookup throws, the body keeps whatever the layout shows.
 */
package com.valtevia.wuliu.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valtevia.wuliu.base.StatActivity;

/**
 * 版本更新: shows the installed version (SettingsFragment.menuActivities[6]; no menu row opens it).
 */
public class MoreUpdateActivity extends StatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_page);
		((TextView) findViewById(R.id.more_title)).setText(R.string.more_update);
		try {
			((TextView) findViewById(R.id.more_content)).setText(getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
