package com.valtevia.wuliu.Task;

/**
 * In HttpRequestHelper.request, response can be null only when success is false.
 */
public interface RequestCallback {

	/**
	 * @param success 服务器是否应答了
	 * @param response 应答文本
	 * @param error 失败原因
	 */
	void onCallback(boolean success, String response, String error);
}
