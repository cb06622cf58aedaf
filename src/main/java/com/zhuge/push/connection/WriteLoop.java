/*
 * Writer thread body: it takes queued packets and retries each send until it succeeds, the socket
 * is gone, or the network drops, and it runs until the connection's stopped flag is set.
 */
package com.zhuge.push.connection;

import com.zhuge.device.PushUtils;

class WriteLoop implements Runnable {

    final PushConnection connection;

    WriteLoop(PushConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        while (!connection.stopped) {
            try {
                boolean sented = false;
                byte[] packet = connection.sendQueue.take();
                // A packet taken while the socket is null or closed is discarded. On network loss
                // only this inner loop exits, and the outer loop continues while stopped is false.
                while ((connection.socket != null) && (!connection.socket.isClosed()) && !sented) {
                    sented = connection.sendBytes(packet);
                    if (!PushUtils.isNetworkConnected(this.connection.context)) {
                        PushManager2.getInstance().stopPushService(this.connection.context);
                        break;
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

}
