/*
 * Stand-in for the Zhuge analytics SDK settings (com.zhuge.analysis.stat.ZhugeConfig): the
 * values and the log that the vendored com.zhuge.analysis.upload sources read. The stand-in is
 * registered with no service, so it has no app key, channel or device id.
 */
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

public class ZhugeConfig {

    private String appKey;
    private String channel;
    private String deviceId;
    private boolean debug;

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getConnectTimeout() {
        return 10 * 1000;
    }

    public int getSocketTimeout() {
        return 30 * 1000;
    }

    /** -100 stands for a network too poor to upload on. */
    public int getNetworkType() {
        return 0;
    }

    public int getDailyUploadLimit() {
        return 1000;
    }

    public int getUploadBatchSize() {
        return 5;
    }

    /** Seconds between two looks at whether the session goes on. */
    public int getSessionInterval() {
        return 30;
    }

    public void endSession(Context context) {
    }

    public void log(String message) {
        Log.d("ZhugeSDK", message);
    }
}
