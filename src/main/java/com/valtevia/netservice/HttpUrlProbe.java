package com.valtevia.netservice;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUrlProbe {

	private URL url;
	private HttpURLConnection connection;

	/**
	 * 
	 * @param url
	 *            The URL to be tested.
	 * @throws MalformedURLException
	 *             Invalid URL.
	 */
	public HttpUrlProbe(String url) throws MalformedURLException {
		// Parsing happens here, so a constructed probe always holds a valid URL.
		this.url = new URL(url);
	}

	/**
	 * @throws IOException
	 *             Failed to open URL.
	 */
	public String fetchContentType() throws IOException {
		// Each call opens a new connection and replaces the one returned by getConnection.
		connection = (HttpURLConnection) url.openConnection();
		String contentType = connection.getContentType();
		// The return value is discarded here.
		connection.getContentLength();
		return contentType;
	}

	/**
	 * 
	 * @return always 0.
	 */
	public int getStatusCode() {
		return 0;
	}

	public HttpURLConnection getConnection() {
		return connection;
	}
}
