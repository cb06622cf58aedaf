/*
 * Runs periodically on the uploader's scheduler and decides from the foreground process name
 * whether the app's session continues. While the app is in front, it refreshes the session and
 * requests a non-forced upload. Otherwise it waits 20 seconds on the scheduler thread and checks
 * again. If the app is still in the background, it ends the session, forces an upload of
 * everything stored, and schedules the uploader's shutdown one second later. If the app has
 * returned, it carries on as in the foreground case.
 */
package com.zhuge.analysis.upload;

import android.content.Context;

import com.zhuge.analysis.collect.ProcessCollector;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.concurrent.TimeUnit;

class SessionWatcher implements Runnable {
    final EventUploader uploader;
    final Context context;

    SessionWatcher(EventUploader obj, Context ctx) {
        this.uploader = obj;
        this.context = ctx;
    }

    @Override
    public void run() {
        if (EventUploader.appMonitor == null) {
            EventUploader.appMonitor = new ProcessCollector(this.context);
        }
        // This is a substring match, so a process name such as "<package>:remote" also counts as
        // the app being in front.
        if (EventUploader.appMonitor.getForegroundProcessName().contains(this.context.getPackageName())){
            ZhugeSDK.getInstance().refreshSession();
            uploader.upload(false);
        } else {
            try {
                ZhugeSDK.getInstance().getConfig().log("会话暂停");
                ZhugeSDK.getInstance().refreshSession();
                // The sleep blocks the single scheduler thread, so with fixed-delay scheduling the
                // next check is pushed back by the same 20 seconds.
                Thread.sleep(20000);
                if (!(EventUploader.appMonitor.getForegroundProcessName().contains(this.context.getPackageName()))) {
                    ZhugeSDK.getInstance().getConfig().endSession(this.context);
                    uploader.upload(true);
                    ZhugeSDK.getInstance().getConfig().log("会话结束");
                    // stop runs one second later on this scheduler; it does not wait for the
                    // forced upload, which runs on a different executor.
                    uploader.scheduler.schedule(new ShutdownTask(this), 1, TimeUnit.SECONDS);
                } else {
                    ZhugeSDK.getInstance().getConfig().log("会话继续");
                    ZhugeSDK.getInstance().refreshSession();
                    uploader.upload(false);
                }
            } catch (Exception e) {
                // An interrupted sleep or any other failure is only printed, and the next
                // scheduled run tries again.
                e.printStackTrace();
            }
        }
    }
}
