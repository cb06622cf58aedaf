/*
 * Batch upload job that runs on the uploader's single upload thread. It stops when the network
 * type is -100, which the code logs as poor network. Otherwise it loads the stored queue sorted by
 * ts and stops if today's count is over the limit. It sends only when forced or when the queue has
 * reached the batch size. On success it adds the batch size to the count and removes the sent
 * events from storage.
 */
package com.zhuge.analysis.upload;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.json.JSONObject;

class UploadTask implements Runnable {
    final EventUploader uploader;
    final boolean forceUpload;
    UploadTask(EventUploader uploader, boolean forceUpload) {
        this.uploader = uploader;
        this.forceUpload = forceUpload;
    }

    @Override
    public void run() {
        // construct new payload
        try {
            if (ZhugeSDK.getInstance().getConfig().getNetworkType() == -100) {
                ZhugeSDK.getInstance().getConfig().log("网络状态不佳|"+ZhugeSDK.getInstance().getConfig().getNetworkType());
            } else {
                List<Event> eventList = uploader.parseEvents().get(uploader.appKey);
                if (eventList == null) {
                    ZhugeSDK.getInstance().getConfig().log("发送的应用出错");
                } else {
                    if (eventList.size() > 0) {
                        // The comparison is strict: with a limit of 1000 and a count of 1000 the
                        // upload still goes ahead, and one batch can push the count well past the
                        // limit.
                        if (uploader.uploadedCount > ZhugeSDK.getInstance().getConfig().getDailyUploadLimit()) {
                            ZhugeSDK.getInstance().getConfig().log("数据超过每日上传的限制：" + uploader.uploadedCount);
                            return;
                        }
                        // Example: with a batch size of 5 and 3 stored events, a non-forced run
                        // sends nothing and waits for more events.
                        if (forceUpload || eventList.size() >= ZhugeSDK.getInstance().getConfig().getUploadBatchSize()) {
                            JSONObject payload = uploader.buildPayload(
                                    uploader.appKey,
                                    eventList);
                            if (payload != null) {
                                if (uploader.sendPayload(payload)) {
                                    ZhugeSDK.getInstance().getConfig().log("上传数据成功");
                                    uploader.uploadedCount +=
                                            eventList.size();
                                    // removeEvents re-reads storage and matches by value, so
                                    // events added while this batch was being sent stay queued.
                                    uploader.removeEvents(eventList);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is only logged; the events stay stored for the next attempt.
            ZhugeSDK.getInstance().getConfig().log("发送数据线程出错");
        }
    }
}
