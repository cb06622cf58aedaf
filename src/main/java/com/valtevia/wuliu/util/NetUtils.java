/*
 * An HTTP client over HttpURLConnection for the app's server calls. getRequest puts form-encoded
 * parameters in the query string. The four post methods build a form, JSON or multipart body and
 * go through post, which sets Content-Type and any extra headers, then writes the body. Every
 * request shares open for its timeouts and read for the reply; read accepts only HTTP 200 and
 * returns the reply as UTF-8 text.
 */
package com.valtevia.wuliu.util;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 与服务器通信：表单、JSON、带图片的 multipart 请求和 GET 请求，返回服务器的应答文本。
 */
public class NetUtils {

	private static final String BOUNDARY = "----wuliu7d1b2c3e4f";

	/** GET 请求，参数拼在地址后；失败时返回 null */
	public static String getRequest(Map<String, Object> params, String url) {
		try {
			String query = encodeForm(params);
			HttpURLConnection conn = open(query.length() == 0 ? url : url + "?" + query);
			return read(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** application/x-www-form-urlencoded 表单 */
	public static String postForm(Map<String, Object> params, String url) throws Exception {
		return post(url, "application/x-www-form-urlencoded; charset=UTF-8", encodeForm(params).getBytes("UTF-8"), null);
	}

	/** application/json 请求体 */
	public static String postJson(Map params, String url, Map headers) throws Exception {
		return post(url, "application/json; charset=UTF-8", JSON.toJSONString(params).getBytes("UTF-8"), headers);
	}

	/** multipart/form-data：每个参数一个字段，图片（Bitmap）以 JPEG 上传 */
	public static String postWithImages(Map params, String url, Map files) throws Exception {
		return post(url, "multipart/form-data; boundary=" + BOUNDARY, multipart(params, files), null);
	}

	/** multipart/form-data：参数合成 JSON 放在 params 字段，图片（Bitmap）以 JPEG 上传 */
	public static String postWithImagesJson(Map params, String url, Map<String, Bitmap> images) throws Exception {
		Map<String, Object> fields = new java.util.HashMap<String, Object>();
		fields.put("params", JSON.toJSONString(params));
		// The caller's parameters become one JSON string in a single params field, placed beside
		// the image parts.
		return post(url, "multipart/form-data; boundary=" + BOUNDARY, multipart(fields, images), null);
	}

	public static String readStream(InputStream in) throws IOException {
		try {
			return new String(StreamUtils.readBytes(in), "UTF-8");
		} finally {
			in.close();
		}
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// 10 s to connect and 30 s to wait for data; a timeout comes out as an IOException.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		return conn;
	}

	private static String post(String url, String type, byte[] body, Map headers) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", type);
		if (headers != null) {
			for (Object key : headers.keySet()) {
				conn.setRequestProperty(key.toString(), String.valueOf(headers.get(key)));
			}
		}
		// getOutputStream connects, so Content-Type and the extra headers have to be set before
		// it.
		OutputStream out = conn.getOutputStream();
		out.write(body);
		out.close();
		return read(conn);
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			// Any status other than 200, even another 2xx, becomes an IOException that names the
			// code.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			return readStream(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	private static String encodeForm(Map<String, Object> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				// Null values are skipped, so a key that maps to null is left out rather than sent
				// as the text null.
				if (e.getValue() == null) continue;
				if (sb.length() > 0) sb.append('&');
				// Keys and values are URL-encoded as UTF-8, with values passed through
				// String.valueOf; for example, {a=1, b="x y"} gives a=1&b=x+y, in the map's
				// iteration order.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static byte[] multipart(Map params, Map files) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (params != null) {
			for (Object key : params.keySet()) {
				Object value = params.get(key);
				if (value == null) continue;
				// Each text field is a boundary line, a Content-Disposition naming the key, a
				// text/plain header, a blank line, then the value's text and CRLF.
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n"
						+ "Content-Type: text/plain; charset=UTF-8\r\n\r\n" + value + "\r\n").getBytes("UTF-8"));
			}
		}
		if (files != null) {
			for (Object key : files.keySet()) {
				Object image = files.get(key);
				// Only Bitmap values become file parts; anything else in files is skipped.
				if (!(image instanceof Bitmap)) continue;
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\"" + key
						+ ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
				((Bitmap) image).compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.write("\r\n".getBytes("UTF-8"));
			}
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}
}
