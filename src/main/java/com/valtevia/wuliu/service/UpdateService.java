/*
 * Runs one update check per start intent on the IntentService worker thread, and opens
 * UpdateActivity when the server's version_no is above the installed versionCode.
 */
package com.valtevia.wuliu.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.valtevia.cascade.model.UpdateInfo;
import com.valtevia.netservice.UpdateChecker;
import com.valtevia.wuliu.activity.UpdateActivity;

/**
 * 检查版本更新，服务器有更高版本时打开更新提示
 */
public class UpdateService extends IntentService {

    public UpdateService() {
        super("checkUpdate");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UpdateInfo updateInfo = new UpdateChecker(this).checkUpdate();
        if (updateInfo != null && updateInfo.version_no > getVersionCode()) {
            Intent updateIntent = UpdateActivity.createIntent(this, updateInfo);
            // The activity is started from a service, which has no task of its own, so it needs
            // FLAG_ACTIVITY_NEW_TASK.
            updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(updateIntent);
        }
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found the code is -1, so any returned version, even 0,
            // counts as newer.
            return -1;
        }
    }
}
