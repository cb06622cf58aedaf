/*
 * Fetches the online configuration for the current app key and device id over HTTP and returns it
 * as a JSON object, or null. The whole response body is read into memory before the status code is
 * checked. Only a 2xx response whose "result" field equals "success" (ignoring case) is returned.
 * Any exception, such as a network failure or a body that is not JSON, is logged and also yields
 * null. The app key, device id, timeouts and logging all come from the SDK singleton's config.
 */
package com.zhuge.analysis.upload;

import android.util.Log;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class ConfigFetcher {

    public static JSONObject fetchOnlineConfig() {
        JSONObject jsonResult = null;
        try {
            // The app key and device id are appended to the query string as they are, without URL
            // encoding.
            String url = "http://config.example/config.jsp?appkey=" + ZhugeSDK.getInstance().getConfig().getAppKey() + "&did="
                    + ZhugeSDK.getInstance().getConfig().getDeviceId();
            URL urlObj = new URL(url);
            URLConnection connection = urlObj.openConnection();
            connection.setConnectTimeout(ZhugeSDK.getInstance().getConfig().getConnectTimeout());
            connection.setReadTimeout(ZhugeSDK.getInstance().getConfig().getSocketTimeout());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.connect();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(
                    connection.getInputStream());
            // 1024 is only the starting capacity; the buffer grows as bytes are appended.
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);

            // http交互
            while (true) {
                // Reads one byte per call from the buffered stream until it returns -1 at end of
                // stream.
                final int result = bufferedInputStream.read();
                if (result == -1) {
                    break;
                }
                byteArrayOutputStream.write(result);
            }

            // Stays true when the connection is not HTTP, so such a response is treated as a
            // success.
            boolean responseSucceed = true;
            // http reponse handling
            if (connection instanceof HttpURLConnection) {
                // For HttpURLConnection, statuses of 400 and above normally make getInputStream
                // throw, so those cases usually end in the catch block before reaching this check.
                int resp = ((HttpURLConnection) connection).getResponseCode();
                responseSucceed = resp >= 200 && resp < 300;
                if (!responseSucceed) {
                    ZhugeSDK.getInstance().getConfig().log("获取在线配置，HTTP返回码是" + resp);
                }
            }

            if (responseSucceed) {
                jsonResult = new JSONObject(byteArrayOutputStream.toString("UTF-8"));
                // optString returns "" when "result" is missing, so a missing field counts as an
                // error rather than throwing.
                boolean resultOK = jsonResult.optString("result").equalsIgnoreCase("success");
                if (resultOK) {
                    Log.d("ZhugeSDK", "获取在线配置成功");
                } else {
                    // Cleared so that callers get null for any server-side error, not the error
                    // body.
                    jsonResult = null;
                    Log.w("ZhugeSDK",
                            "获取在线配置时，返回错误，结果为" + byteArrayOutputStream.toString("UTF-8"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZhugeSDK.getInstance().getConfig().log("获取在线配置错误，检查是否没有网络或者权限INTERNET,"+e.getLocalizedMessage());
        }
        return jsonResult;
    }
}
