/*
 * Builds one payload from the given events and sends it on a background thread. Unlike UploadTask,
 * it does not check network type or the daily limit, does not change uploadedCount, and does not
 * remove anything from storage on success; a failed send is simply dropped.
 */
package com.zhuge.analysis.upload;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONObject;

class SingleUploadTask implements Runnable {
    final EventUploader uploader;
    final List events;
    SingleUploadTask(EventUploader uploader, List events) {
        this.uploader = uploader;
        this.events = events;
    }

    @Override
    public void run() {
        JSONObject payload = uploader.buildPayload(
                uploader.appKey,
                events);
        if (payload != null) {
            if (uploader.sendPayload(payload)) {
                ZhugeSDK.getInstance().getConfig().log("上传数据成功");
            }
        }
    }
}
