package com.valtevia.wuliu.base;

/**
 * State of the background APK download: a is the version number, b the total length in bytes.
 */
public class DownloadStatus {
	public int a;
	/**
	 * -1 means the length is not known. read() uses the same default.
	 */
	public long b = -1;
	public boolean finished;

	public void a(boolean finished) {
		this.finished = finished;
	}
}
