/*
 * Starts the push service with API-key login, using the key from the push_api_key string resource.
 */
package com.valtevia.wuliu.util;

import android.content.Context;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.valtevia.wuliu.activity.R;

/**
 * 启动百度推送，绑定成功后由PushReceiver.onBind把通道发给服务器
 */
public class PushUtils {

	public static void startPush(Context context) {
		PushManager.startWork(context, PushConstants.LOGIN_TYPE_API_KEY, context.getString(R.string.push_api_key));
	}
}
