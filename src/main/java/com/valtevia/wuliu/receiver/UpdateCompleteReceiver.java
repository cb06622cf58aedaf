/*
 * On a download-complete broadcast, opens the system installer for the downloaded APK. It does so
 * only when the broadcast's download id matches UpdateActivity.downloadId.
 */
package com.valtevia.wuliu.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.valtevia.wuliu.activity.UpdateActivity;
import com.valtevia.wuliu.fragment.UpdateDialogFragment;

/**
 * 接收到下载完成的响应后，打开安装界面
 */
public class UpdateCompleteReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		long l = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		// A missing EXTRA_DOWNLOAD_ID reads as -1 and is rejected. Downloads with any other id are
		// ignored by the equality check.
		if (l != -1) {
            if (l == UpdateActivity.downloadId) {
            	Log.i("download", String.valueOf(UpdateDialogFragment.downloadId));
        		Intent intent1 = new Intent("android.intent.action.VIEW");
        		intent1.setDataAndType(
        				downloadManager.getUriForDownloadedFile(l), 
        				"application/vnd.android.package-archive");
        		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		PackageManager packageManager = context.getPackageManager();
        		// resolveActivity guards startActivity, which would throw
        		// ActivityNotFoundException if no app can handle the APK view intent.
        		if (intent1.resolveActivity(packageManager) != null) {
        			context.startActivity(intent1);
        		}
            }
        }
	}

}
