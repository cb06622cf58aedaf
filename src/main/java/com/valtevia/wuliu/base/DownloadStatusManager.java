/*
 * Saves one DownloadStatus to the private "download" preferences and reads it back; b hands out
 * one shared instance built on the application context, so every caller of a and read works on the
 * same three keys.
 */
package com.valtevia.wuliu.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last DownloadStatus in the private "download" preferences file.
 */
public class DownloadStatusManager {
	private static DownloadStatusManager instance;
	private final SharedPreferences prefs;

	private DownloadStatusManager(Context context) {
		prefs = context.getSharedPreferences("download", Context.MODE_PRIVATE);
	}

	public static synchronized DownloadStatusManager b(Context context) {
		if (instance == null) {
			instance = new DownloadStatusManager(context.getApplicationContext());
		}
		return instance;
	}

	public void a(DownloadStatus status) {
		prefs.edit().putInt("versionNo", status.a).putLong("length", status.b)
				.putBoolean("finished", status.finished).commit();
	}

	public DownloadStatus read() {
		DownloadStatus status = new DownloadStatus();
		// With nothing saved yet, read gives version -1, length -1 and finished false.
		status.a = prefs.getInt("versionNo", -1);
		status.b = prefs.getLong("length", -1);
		status.finished = prefs.getBoolean("finished", false);
		return status;
	}
}
