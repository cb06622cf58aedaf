/*
 * Checks the server for a newer app version and manages the downloaded update file. checkUpdate
 * posts the installed versionCode and combines the returned list into one UpdateInfo. isDownloaded
 * compares the stored download status with that info and with the file in the public Downloads
 * folder. cancelDownload removes the DownloadManager entry whose id UpdateActivity holds. All
 * three use the Context given at construction.
 */
package com.valtevia.netservice;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.cascade.model.UpdateInfo;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.activity.UpdateActivity;
import com.valtevia.wuliu.base.DownloadStatus;
import com.valtevia.wuliu.base.DownloadStatusManager;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {
    private Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the server answers "false", when the parsed reply is null, or on any
     * exception while posting or parsing, including a missing version_no, which fails when unboxed
     * into int.
     */
    public UpdateInfo checkUpdate() {
        Map<String, Object> params = new HashMap<>();
        UpdateInfo updateInfo = null;
        // 版本的类型，android为1
        params.put("versionType", "1");
        // 版本号
        params.put("versionNo", String.valueOf(getVersionCode()));
        JSONArray jsonArray;
        try {
            jsonArray = JSONArray.parseArray(NetUtils.postForm(params, AppUtils.buildBaseUrl(R.string.checkupdate)));
            if (jsonArray != null) {
                JSONObject object = jsonArray.getJSONObject(0);
                // Any result other than the exact string "false" is treated as success.
                if (!object.getString("result").equals("false")) {
                    StringBuffer version_info = new StringBuffer();
                    UpdateInfo newInfo = new UpdateInfo();
                    JSONArray listUpdate = JSON.parseArray(object.getString("value"));
                    // Starting at -1 means the first entry with a version_no of 0 or more is
                    // always taken.
                    newInfo.version_no = -1;
                    newInfo.version_info = "";
                    for (int i = 0; i < listUpdate.size(); i++) {
                        JSONObject obj = listUpdate.getJSONObject(i);
                        int current_android_no = obj.getInteger("version_no");
                        Integer version_low = obj.getInteger("version_low");
                        String version_no_andriod = obj.getString("version_no_andriod");
                        // Keeps a running maximum. With entries 3, 5, 4 in that order, 3 and then
                        // 5 are taken and 4 is skipped, so the result is version 5 with the notes
                        // of 3 and 5. Entries that do not raise the maximum add no notes.
                        if (current_android_no > newInfo.version_no) {
                            newInfo.version_file = obj.getString("version_file");
                            newInfo.version_no = current_android_no;
                            newInfo.version_no_andriod = version_no_andriod;
                            // A null version_low leaves in place the value from an earlier, lower
                            // entry.
                            if (version_low != null) {
                                newInfo.version_low = version_low;
                            }
                            // 版本的说明合并显示
                            version_info.append(obj.getString("version_info"));
                        }
                    }
                    newInfo.version_info = version_info.toString();
                    updateInfo = newInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateInfo;
    }

    /**
     * True when the background download of this version finished and its file in Downloads is
     * whole.
     */
    public boolean isDownloaded(UpdateInfo updateInfo, String apkFileName) {
        DownloadStatus status = DownloadStatusManager.b(context).read();
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkFileName);
        // The null check on version_no runs first because the == comparison unboxes it.
        return status.finished && updateInfo.version_no != null && status.a == updateInfo.version_no
                && apkFile.length() == status.b;
    }

    /**
     * Removes the download that the update screen gave to DownloadManager.
     */
    public void cancelDownload() {
        // A negative id is taken to mean no download was started, and nothing is removed.
        if (UpdateActivity.downloadId >= 0) {
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).remove(UpdateActivity.downloadId);
        }
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    private Integer getVersionCode() {
        // Stays -1 if the package lookup fails, and checkUpdate then sends -1 as versionNo.
        Integer versionCode = -1;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
