/*
 * Launches the package installer for the downloaded update. While no downloaded URI is set, it
 * shows a "download not complete" toast instead.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.view.View;

import com.valtevia.wuliu.R;
import com.valtevia.wuliu.util.ToastUtils;

class UpdateInstallListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateInstallListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.downloadedUri == null) {
			ToastUtils.showShort(this.activity.getApplicationContext(), this.activity
					.getString(R.string.downloadnocomplete));
			return;
		}
		Intent installIntent = new Intent("android.intent.action.VIEW");
		// The APK MIME type makes this VIEW intent resolve to the package installer.
		installIntent.setDataAndType(this.activity.downloadedUri, "application/vnd.android.package-archive");
		// The new-task flag starts the installer in its own task.
		installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.activity.startActivity(installIntent);
	}
}
