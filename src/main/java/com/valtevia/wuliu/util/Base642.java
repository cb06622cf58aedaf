/*
 * Wraps android.util.Base64 with the DEFAULT flags, which pad the output and break it into lines.
 */
package com.valtevia.wuliu.util;

import android.util.Base64;

public class Base642 {

	/** Base64，每 76 个字符换行 */
	public static byte[] encodeChunked(byte[] data) {
		return Base64.encode(data, Base64.DEFAULT);
	}
}
