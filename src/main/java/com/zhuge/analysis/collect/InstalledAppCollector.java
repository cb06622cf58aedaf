/*
 * Lists installed packages and turns each user app, or updated system app, into a small JSON
 * object with its label, package name and version name.
 */
package com.zhuge.analysis.collect;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstalledAppCollector {

    private PackageManager packageManager;

    public InstalledAppCollector(Context context) {
        packageManager = context.getPackageManager();
    }

    /**
     * A failure on one package is printed and skipped so the others are still collected; the array
     * returned may be empty but is never null.
     */
    public JSONArray getInstalledApps() {
        List<PackageInfo> packages = packageManager.getInstalledPackages(0x00002000);
        JSONArray jsonArray = new JSONArray();
        for (PackageInfo packageInfo : packages) {
            try {
                ApplicationInfo info = packageInfo.applicationInfo;
                if (!isUserApp(info)) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                // Short keys are used: an is the display label, pn the package name and vn the
                // version name. When put is given a null value, the vn key is left out.
                jsonObject.put("an", info.loadLabel(packageManager).toString());
                jsonObject.put("pn", packageInfo.packageName);
                jsonObject.put("vn", packageInfo.versionName);
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * An app counts as a user app when it lacks the system flag, or when it is a system app that
     * has been updated. For example, a preinstalled app updated from a store passes.
     */
    public boolean isUserApp(ApplicationInfo appinfo) {
        return (appinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                || (appinfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }
}
