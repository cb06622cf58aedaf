/*
 * Static wrappers around one shared AsyncHttpClient for form POST and GET, with outcomes delivered
 * to the given handler. request adapts the byte-level handler to RequestCallback, turning bodies
 * into strings and the error into its text.
 */
package com.valtevia.wuliu.Task;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 异步请求服务器，应答在主线程回调。
 */
public class HttpRequestHelper {

	/** 每个请求用自己的 HttpContext（父为共享的），免得并发时读到别的请求已释放的连接 */
	private static final AsyncHttpClient client = new AsyncHttpClient() {
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			// A BasicHttpContext with a parent reads missing attributes from the parent but writes
			// into its own map, so one request's attributes stay out of the shared context.
			return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};

	/**
	 * A fresh empty params object per call, so nothing is shared between requests.
	 */
	public static RequestParams createParams() {
		return new RequestParams();
	}

	/** POST 表单（有文件时为 multipart） */
	public static RequestHandle sendRequest(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
		return client.post(context, url, params, handler);
	}

	/**
	 * For GET the library appends the params to the URL as a query string.
	 */
	public static RequestHandle get(Context context, String url, RequestParams params, ResponseHandlerInterface handler) {
		return client.get(context, url, params, handler);
	}

	/** POST 表单，把应答文本（{"body": ...}）交给 callback */
	public static RequestHandle request(Context context, String url, RequestParams params, final RequestCallback callback) {
		// Asks the server for a JSON reply.
		Header[] headers = { new BasicHeader("Accept", "application/json") };
		return client.post(context, url, headers, params, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Decodes with the platform default charset, which is UTF-8 on Android.
				callback.onCallback(true, new String(responseBody), null);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// The failure body may be null, hence the check; a null error becomes the text
				// null.
				callback.onCallback(false, responseBody == null ? null : new String(responseBody), String.valueOf(error));
			}
		});
	}
}
