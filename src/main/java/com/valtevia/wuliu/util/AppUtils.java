/*
 * Static helpers shared across the app: server URLs built from string resources on top of the
 * baseurl string, image loader options, dp conversion, a Wi-Fi check and the location of the
 * downloaded APK.
 */
package com.valtevia.wuliu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.R;

import java.io.File;

public class AppUtils {

	/** 服务器地址 + 接口路径 */
	public static String buildBaseUrl(int resId) {
		Mapplication app = Mapplication.getInstance();
		// Path resources are appended exactly as they are, so the separator between base and path
		// must sit in one of the two strings; buildPortUrl adds its own "/".
		return app.getString(R.string.baseurl) + app.getString(resId);
	}

	/** 服务器上图片的地址 */
	public static String buildMoreImgUrl(String name) {
		return buildBaseUrl(R.string.moreGetImg) + name;
	}

	/** 服务器上安装包的地址 */
	public static String buildPortUrl(String file) {
		return Mapplication.getInstance().getString(R.string.baseurl) + "/" + file;
	}

	public static DisplayImageOptions createImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static float dpToPx(float dp, Context context) {
		return BitmapUtils.dipToPx(context, dp);
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo gives null on a device without Wi-Fi, and that case is reported as not
		// connected.
		return info != null && info.isConnected();
	}

	/** 后台下载的安装包 */
	public static Uri getDownloadedApkFileUri() {
		return Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "shunda.apk"));
	}

	/** 系统下载列表中的安装包 */
	public static Uri getDownloadedApkFileUri(Uri downloaded) {
		// A null Uri falls back to shunda.apk in the public Downloads folder.
		return downloaded != null ? downloaded : getDownloadedApkFileUri();
	}
}
