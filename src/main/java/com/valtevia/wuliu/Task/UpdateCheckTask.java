/*
 * Checks off the UI thread whether an update is available, and offers a way to move to the main
 * screen. checkUpdate first reads the installed versionCode from the package manager. It asks
 * UpdateChecker only when that lookup succeeded; otherwise the task returns null.
 */
package com.valtevia.wuliu.Task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.valtevia.cascade.model.UpdateInfo;
import com.valtevia.netservice.UpdateChecker;
import com.valtevia.wuliu.activity.MainActivity;

/**
 * 检查版本更新
 *
 */
public class UpdateCheckTask extends AsyncTask {
    private static final String TAG = UpdateCheckTask.class.getSimpleName();

    private Context context;

    @Override
    protected Object doInBackground(Object[] params) {
        Void[] voids = (Void[]) params;
        return checkUpdate(voids);
    }

    public UpdateCheckTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected UpdateInfo checkUpdate(Void... params) {
        UpdateInfo updateInfo = null;
        Integer versionCode = getVersionCode();
        // -1 is the marker getVersionCode leaves when the package lookup fails; the version value
        // itself is not passed to UpdateChecker.
        if (versionCode != -1) {
            UpdateChecker updateChecker = new UpdateChecker(context);
            updateInfo = updateChecker.checkUpdate();
        }
        return updateInfo;
    }

    private Integer getVersionCode() {
        PackageManager packageManager = context.getPackageManager();
        // Stays -1 if the lookup throws NameNotFoundException.
        Integer versionCode = -1;
        try {
            PackageInfo pInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Starts the main screen and closes the current one only when the context is a FragmentActivity.
     */
    public void openMainActivity() {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).finish();
        }
    }
}
