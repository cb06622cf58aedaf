/*
 * Runs the watcher's uploader stop, which saves the daily count, cancels the session watcher and
 * shuts down the scheduler.
 */
package com.zhuge.analysis.upload;

class ShutdownTask implements Runnable {
    final SessionWatcher sessionTask;

    ShutdownTask(SessionWatcher watcher) {
        super();
        this.sessionTask = watcher;
    }

    @Override
    public void run() {
        this.sessionTask.uploader.stop();
    }
}
