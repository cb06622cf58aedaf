/*
 * An IntentService that downloads an update APK in the background. createIntent packs an
 * UpdateInfo into an intent. On the worker thread, handleUpdate registers a DownloadStatus with
 * DownloadStatusManager, requests the file length from the server, then downloads the file to the
 * public Downloads folder, but only over Wi-Fi. The same status object is saved to the manager
 * after registration, after the length lookup and after a finished copy. Network and file errors
 * are only printed.
 */
package com.valtevia.wuliu.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.valtevia.cascade.model.UpdateInfo;
import com.valtevia.wuliu.base.DownloadStatus;
import com.valtevia.wuliu.base.DownloadStatusManager;
import com.valtevia.wuliu.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 后台下载更新包
 */
public class DownLoadUpdateService extends IntentService {
    private static String apkFileName = "shunda.apk";

    private static final String TAG = DownLoadUpdateService.class.getSimpleName();

    private String downloadUrl;
    private UpdateInfo updateInfo;

    private File apkFile;

    private DownloadStatusManager statusManager;
    private DownloadStatus status;

    /**
     * The UpdateInfo travels as a Serializable extra under "key", which handleUpdate reads back,
     * so both places must use the same key.
     */
    public static Intent createIntent(Context context, UpdateInfo updateInfo) {
    	
        Intent intent = new Intent(context, DownLoadUpdateService.class);
        intent.putExtra("key", updateInfo);
        return intent;
    }

    public DownLoadUpdateService() {
        // The name labels the worker thread. IntentService handles queued intents one at a time on
        // that thread, so the instance fields are reused, not shared, between downloads.
        super("downloadNewVersion");
    }

    public static String getApkFileName() {
        return apkFileName;
    }
    
    public static String getApkFilePath() {
        // Resolves to the fixed file shunda.apk under the public Downloads directory, so each
        // download overwrites the previous file.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getApkFileName();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    	handleUpdate(intent);
    }

	private void handleUpdate(Intent intent) {
		updateInfo = (UpdateInfo) intent.getSerializableExtra("key");
    	
    	// An intent without an UpdateInfo extra does nothing.
    	if (updateInfo != null) {

    		statusManager = DownloadStatusManager.b(this);
    		status = new DownloadStatus();
    		status.a = updateInfo.version_no;
    		statusManager.a(status);
    		
    		// Both later requests use this URL, built from version_file by AppUtils.buildPortUrl.
    		downloadUrl = AppUtils.buildPortUrl(updateInfo.version_file);
    		// The length lookup runs before the Wi-Fi check, so it makes a request even when the
    		// download itself is then skipped.
    		fetchContentLength();
    		downloadApk();
    	}
	}
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void fetchContentLength() {
    	
    	try {
    		URL url = new URL(downloadUrl);
    		HttpURLConnection connection = (HttpURLConnection)url.openConnection();
    		// Identity encoding keeps the response uncompressed, so the reported length matches
    		// the raw file size.
    		connection.setRequestProperty("Accept-Encoding", "identity");
    		connection.setRequestProperty("Content-Length", "some_content-length");
    		connection.connect();
    		// HttpURLConnection returns -1 when the server sends no length, and that -1 is stored
    		// unchanged.
    		long totalLength = connection.getContentLength();
    		Log.i(TAG, String.valueOf(totalLength));
    		status.b = totalLength;
    		statusManager.a(status);
    	} catch (MalformedURLException e) {
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * 在后台下载apk，仅在wifi下进行
     */
    private void downloadApk() {
    	
    	Log.i(TAG, "开始后台下载");
    	// Without Wi-Fi the method returns before any file is touched, so an earlier APK stays in
    	// place.
    	if (!AppUtils.isWifiConnected(this)) {
    		Log.i(TAG, "不在wifi下退出");
    		return;
    	}
    	
    	HttpURLConnection connection = null;
    	FileOutputStream fos = null;
    	InputStream inputStream = null;
    	try {
    		
    		URL url = new URL(downloadUrl);
    		connection = (HttpURLConnection) url.openConnection();
    		connection.setDoInput(true);
    		
    		inputStream = connection.getInputStream();
    		apkFile = new File(getApkFilePath());
    		// Any old APK is deleted and missing parent folders are created, so writing always
    		// starts from an empty file.
    		if (apkFile.exists()) {
    			apkFile.delete();
    		}
    		if (!apkFile.getParentFile().exists()) {
    			apkFile.getParentFile().mkdirs();
    		}
    		apkFile.createNewFile();
    		fos = new FileOutputStream(apkFile);
    		byte[] buffer = new byte[1024];
    		int len;
    		connection.connect();
    		final int code = connection.getResponseCode();
    		if (code <= 400){
    			// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
    			while ((len = inputStream.read(buffer)) != -1) {
    				fos.write(buffer, 0, len);
    			}

    			Log.i(TAG, "下载完成");
    			status.a(true);
    			statusManager.a(status);
    		}
    	} catch (MalformedURLException e) {
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	} finally {
    		// Both streams are closed in finally, whether the copy finished or threw.
    		try {
    			if (fos != null) {
    				fos.close();
    			}
    			if (inputStream != null) {
    				inputStream.close();
    			}
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    }
}
