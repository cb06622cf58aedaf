/*
 * Reader thread body: while the connection is open and the device is online, it reads one JSON
 * packet at a time and passes it to the connection's dispatcher.
 */
package com.zhuge.push.connection;

import com.zhuge.device.PushUtils;

import org.json.JSONObject;

class ReadLoop implements Runnable {

    final PushConnection connection;

    ReadLoop(PushConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        while (!(connection.closed || connection.socket.isClosed())) {
            try {
                if (PushUtils.isNetworkConnected(this.connection.context)) {
                    JSONObject pkg = connection.readPacket();
                    connection.dispatchMessage(pkg);
                } else {
                    // 无网络时停止服务并结束读线程
                    PushManager2.getInstance().stopPushService(this.connection.context);
                    break;
                }
            } catch (Exception ex) {
            }
        }
    }

}
