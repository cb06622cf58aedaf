/*
 * Image helpers for uploads: scaled decoding through BitmapUtils, shrinking a bitmap's JPEG size
 * to 200 KB or less, Base64 of a file's bytes, and a media-scanner request for a file.
 */
package com.valtevia.wuliu.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

	/** 上传图片的大小上限 */
	private static final int LIMIT_BYTES = 200 * 1024;

	public static Bitmap decodeScaledFile(String path) {
		return BitmapUtils.loadScaledBitmap(path);
	}

	public static Bitmap decodeFileScaled(String path, int maxWidth, int maxHeight) {
		return BitmapUtils.decodeFile(path, maxWidth, maxHeight);
	}

	/** 降低 JPEG 质量直到不超过上限 */
	public static Bitmap compressToLimit(Bitmap bitmap) {
		if (bitmap == null) return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality drops in steps of 10 and stops at 10, so it takes at most ten compressions (100,
		// 90, ... 10); a picture still over the limit at quality 10 is returned at that size.
		while (out.size() > LIMIT_BYTES && quality > 10) {
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		byte[] data = out.toByteArray();
		// The result is a new bitmap decoded from the JPEG bytes, so it carries the compression
		// loss.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static String encodeToBase64(String path) {
		try {
			return Base64.encodeToString(StreamUtils.readBytes(new FileInputStream(path)), Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 通知媒体库扫描新图片 */
	public static void scanMediaFile(Context context, String path) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
	}
}
