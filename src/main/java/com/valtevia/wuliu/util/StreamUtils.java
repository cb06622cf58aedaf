/*
 * Reads an InputStream to its end into a byte array, copying it in chunks of up to 1024 bytes; the
 * input stream is not closed here.
 */
package com.valtevia.wuliu.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

	public static byte[] readBytes(InputStream in) throws IOException {

		byte[] buff = new byte[1024];

		ByteArrayOutputStream out = new ByteArrayOutputStream();

		while (true) {
			int flag = in.read(buff);
			if (flag == -1) {
				break;
			} else {
				// read can return fewer bytes than the buffer holds, so only the first flag bytes
				// are copied.
				out.write(buff, 0, flag);
			}
		}
		out.close();
		return out.toByteArray();
	}
	
}
