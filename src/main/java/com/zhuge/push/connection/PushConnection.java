/*
 * Keeps one TCP push connection. It asks an HTTP service for a server list, opens a socket to one
 * server picked at random, and exchanges length-framed packets with it. Outgoing packets go into
 * sendQueue for the writer thread built by getWriterThread, and sendBytes writes a packet to the
 * socket. readPacket parses one incoming frame, and dispatchMessage routes it. The request methods
 * queue a packet under a fresh sequence number, then poll pendingResponses until dispatchMessage
 * stores a reply under that number or the wait times out. connect must succeed first, because it
 * is the only place that sets the socket and streams.
 */
package com.zhuge.push.connection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class PushConnection {

    /**
     * Timeouts are in milliseconds: 30 s to open the socket, 60 s for a blocking read before it
     * throws, and 20 s that each polling request waits for its reply.
     */
    private final static int CONNECT_TIMEOUT = 30 * 1000;
    private final static int SOCKET_TIMEOUT = 60 * 1000;
    private final static int RESPONSE_TIMEOUT = 20 * 1000;

    public Socket socket;
    private DataInputStream input;
    private DataOutputStream output;
    /**
     * Changed only through nextSeq, so the first packet carries 1.
     */
    private long sequence = 0; //消息序号
    private String deviceId;
    public boolean loggedIn = false;
    /**
     * Unbounded LinkedBlockingQueue, so put here does not block the caller for lack of space.
     */
    BlockingQueue<byte[]> sendQueue = new LinkedBlockingQueue<byte[]>();
    /**
     * closed is cleared by getReaderThread and stopped by getWriterThread. disconnect sets both,
     * and so does a socket error in sendBytes.
     */
    public boolean closed = false;
    public boolean stopped = false;

    /**
     * Maps a request's sequence number to its reply JSON. dispatchMessage fills it, and the
     * waiting request method removes the entry. A reply that arrives after its waiter gave up
     * stays here.
     */
    private ConcurrentHashMap<Long, JSONObject> pendingResponses = new ConcurrentHashMap<Long, JSONObject>();
    public Thread writerThread;
    public Thread readerThread;
    Context context;

    public PushConnection(Context context, String deviceId) {
        this.deviceId = deviceId;
        this.context = context;
    }

    /**
     * Returns one server address as text, or null if deviceId is null, the status is not 200, or
     * any network or JSON step throws. The device id is URL-encoded into the query.
     */
    private String fetchServerAddress() {
        String result = null;
        if (deviceId != null) {
            try {
                String url = "https://push-api.example/open/?method=setting_srv.srv_list_get&did=" + URLEncoder.encode(this.deviceId, "UTF-8");
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response = client.execute(get);
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    response.getEntity().writeTo(output);
                    output.close();
                    result = output.toString();

                    JSONObject object = new JSONObject(result);
                    if (object.getInt("return_code") == 0) {
                        JSONArray servers = object.getJSONObject("data").getJSONArray("servers");
                        if (servers.length() > 0) {
                            // With three servers, nextInt(3) yields 0, 1 or 2, which spreads
                            // clients over the list.
                            int m = new Random().nextInt(servers.length());
                            result = (String) servers.get(m);
                        }
                    }
                } else {
                    // The body of a non-200 reply is closed unread so the client releases the
                    // connection.
                    response.getEntity().getContent().close();
                }
            } catch (Exception e) {
                result = null;
            }
        }

        return result;
    }


    public boolean connect() {
        try {
            boolean result = false;
            String address = fetchServerAddress();
            if (address != null) {
                String[] array = address.split(":");
                socket = new Socket();
                socket.connect(new InetSocketAddress(array[0], Integer.parseInt(array[1])), CONNECT_TIMEOUT);
                socket.setKeepAlive(true);
                socket.setSoTimeout(SOCKET_TIMEOUT);
                // Input is buffered for the header and body reads in readPacket. Output is
                // unbuffered, so each write in sendBytes goes straight to the socket.
                input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                output = new DataOutputStream(socket.getOutputStream());
                result = true;
            }
            return result;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * A SocketException marks the connection closed and stopped and closes the socket, which also
     * ends the isClosed polling loops in login, requestCid and sendHeartbeat. Any other exception
     * just returns false.
     */
    boolean sendBytes(byte[] packet) {
        try {
            output.write(packet);
            return true;
        } catch (SocketException e) {
            try {
                closed = true;
                stopped = true;
                socket.close();
            } catch (Exception e1) {
            }
        } catch (Exception e) {
        }

        return false;
    }


    /**
     * Polls every 300 ms for up to RESPONSE_TIMEOUT. Only a reply whose "ret" is 0 sets loggedIn
     * and returns true. An error ret, a timeout, a closed or null socket, or any exception returns
     * false.
     */
    public boolean login() {
        try {
            long seq = nextSeq();
            byte[] packet = PacketBuilder.loginPacket(deviceId, seq);
            sendQueue.put(packet);

            long time = System.currentTimeMillis();
            PushLog.log("service 登录" + seq);
            while (socket != null && !socket.isClosed()) {
                JSONObject response = pendingResponses.get(seq);
                if (response != null) {
                    pendingResponses.remove(seq);
                    if (response.getInt("ret") == 0) {
                        loggedIn = true;
                        return true;
                    } else {
                        PushLog.log("service 登录结果错误");
                        return false;
                    }
                }

                // The reply is checked before the time limit, so a reply stored just as 20 s
                // passes still counts.
                if (System.currentTimeMillis() - time > RESPONSE_TIMEOUT) {
                    PushLog.log("service 登录超时");
                    break;
                }

                try {
                    Thread.sleep(300);
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Queues the packet under a fresh sequence number and does not wait for any reply.
     */
    public boolean sendSubscribe(String type, String id) {
        try {
            byte[] packet = PacketBuilder.unbindPacket(type, id, nextSeq());
            sendQueue.put(packet);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the reply's "cid" string. It returns null on timeout, on a closed socket, or if the
     * reply lacks "cid", because getString then throws and the exception is caught.
     */
    public String requestCid(String appid) {
        try {
            long seq = nextSeq();
            byte[] packet = PacketBuilder.appRegisterPacket(appid, seq);
            sendQueue.put(packet);

            long time = System.currentTimeMillis();
            while (socket != null && !socket.isClosed()) {
                JSONObject response = pendingResponses.get(seq);
                if (response != null) {
                    pendingResponses.remove(seq);
                    return response.getString("cid");
                }

                if (System.currentTimeMillis() - time > RESPONSE_TIMEOUT) {
                    break;
                }

                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Any reply stored under this sequence number counts as success, and its content is not
     * checked. A timeout, a closed socket or an exception clears loggedIn before returning false.
     */
    public boolean sendHeartbeat() {
        try {
            long seq = nextSeq();
            byte[] packet = PacketBuilder.heartbeatPacket(seq);
            sendQueue.put(packet);

            long time = System.currentTimeMillis();
            while (socket != null && !socket.isClosed()) {
                JSONObject response = pendingResponses.get(seq);
                if (response != null) {
                    pendingResponses.remove(seq);
                    return true;
                }

                if (System.currentTimeMillis() - time > RESPONSE_TIMEOUT) {
                    break;
                }

                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        loggedIn = false;
        return false;
    }


    /**
     * Synchronized, because the request methods may run on different threads and each must get its
     * own number to match its reply.
     */
    private synchronized long nextSeq() {
        sequence = sequence + 1;
        return sequence;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }


    /**
     * Frame layout: an 8-byte header whose bytes 2–3 hold a big-endian type and bytes 4–7 a
     * big-endian total length that includes the header. For example, a length of 40 means 32 body
     * bytes follow. Bytes 0–1 are ignored. A length of 0 is a header-only frame and yields null.
     */
    final JSONObject readPacket() {
        JSONObject object = null;
        try {
            byte[] inputBuffer = new byte[8];
            // readFully blocks until all 8 bytes arrive. A quiet socket throws after
            // SOCKET_TIMEOUT, which falls into the catch below.
            input.readFully(inputBuffer);

            byte[] typeBuilder = new byte[2];
            byte[] lengthBuilder = new byte[4];
            for (int i = 2; i < 4; i++) {
                typeBuilder[i - 2] = inputBuffer[i];
            }

            ByteBuffer buffer = ByteBuffer.wrap(typeBuilder);
            buffer.order(ByteOrder.BIG_ENDIAN);
            short type = buffer.getShort();

            for (int i = 4; i < 8; i++) {
                lengthBuilder[i - 4] = inputBuffer[i];
            }
            buffer = ByteBuffer.wrap(lengthBuilder);
            buffer.order(ByteOrder.BIG_ENDIAN);
            int content_len = buffer.getInt();

            if (content_len != 0) {
                if (content_len < 8) {
                    throw new IOException("invalid packet length: " + content_len);
                }
                content_len -= 8;
                ByteArrayOutputStream contentStream = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int remaining = content_len;
                // Reads the body in chunks of at most 4096 bytes. If the stream ends early, the
                // loop stops with whatever part of the body arrived.
                while (remaining > 0) {
                    int count = input.read(chunk, 0, Math.min(chunk.length, remaining));
                    if (count < 0) {
                        break;
                    }
                    contentStream.write(chunk, 0, count);
                    remaining -= count;
                }
                byte[] contentIBuffer = contentStream.toByteArray();

                buffer = ByteBuffer.wrap(contentIBuffer);
                buffer.order(ByteOrder.BIG_ENDIAN);
                buffer.put(contentIBuffer);

                String content = null;

                // Data frames are AES-CBC decrypted with PacketBuilder.aesKey. Other types are
                // decoded with the platform default charset.
                if (type == PacketBuilder.TYPE_DATA) {
                    CryptoUtil cryptoUtil1 = new CryptoUtil("AES/CBC/NoPadding");
                    content = cryptoUtil1.decryptAes(buffer.array(), PacketBuilder.aesKey);
                } else {
                    content = new String(buffer.array());
                }
                // Only text that starts with "{" becomes a result. The frame type is added as
                // "msgtype" so dispatchMessage can route it.
                if (content.startsWith("{")) {
                    object = new JSONObject(content);
                    object.put("msgtype", type);
                }

            }
        } catch (Exception e) {
            // Any failure, including a read timeout or a bad length, calls wakeService on the
            // manager, and the method then returns null.
            try {
                PushManager2.getInstance().wakeService(context);
            } catch (Exception e1) {
            }
        }

        return object;
    }

    /**
     * 消息分发
     */
    final void dispatchMessage(JSONObject object) {
        // A reply's type is its request type plus one. Login, heartbeat and app-register replies
        // are stored by their "seq" for the waiting caller. Data frames are delivered, and any
        // other type is dropped.
        if (object != null) {
            try {
                short type = (short) object.getInt("msgtype");
                switch (type) {
                    case PacketBuilder.TYPE_LOGIN + 1:
                        PushLog.log("service 登录结果" + object.getLong("seq"));
                        pendingResponses.put(object.getLong("seq"), object);
                        break;

                    case PacketBuilder.TYPE_HEARTBEAT + 1:
                        pendingResponses.put(object.getLong("seq"), object);
                        break;

                    case PacketBuilder.TYPE_APP_REGISTER + 1:
                        pendingResponses.put(object.getLong("seq"), object);
                        break;

                    case PacketBuilder.TYPE_DATA:
                        deliverMessage(object);
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 传递消息给界面展示
     */
    public void deliverMessage(JSONObject object) {
        // The ack is queued before the broadcast, so a message is acknowledged even if it has no
        // usable alert. A missing id, ack_type, router or appid throws before anything is queued.
        try {
            byte[] ackPacket = PacketBuilder.ackPacket(object.getString("id"), object.getInt("ack_type"), object.getString("router"), object.getString("appid"));
            sendQueue.put(ackPacket);
            Bundle alert = this.buildAlertBundle(object);
            if (alert != null) {
                String pkg = alert.getString("pkg");
                // The action is the target package plus ".msg", e.g. "com.example.app" gives
                // "com.example.app.msg". setPackage limits delivery to that package.
                Intent intent = new Intent(pkg + ".msg");
                intent.setPackage(pkg);
                intent.putExtra("msg", alert);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the writer thread once around WriteLoop and returns it without starting it. Later
     * calls return the same Thread object and clear stopped each time.
     */
    public Thread getWriterThread() {
        this.stopped = false; //开始写线程，解除停止标志位
        if (this.writerThread == null) {
            this.writerThread = new Thread(new WriteLoop(this));
            return this.writerThread;
        } else {
            return this.writerThread;
        }
    }

    /**
     * Builds the reader thread once around ReadLoop and returns it unstarted. Each call clears
     * closed.
     */
    public Thread getReaderThread() {
        this.closed = false; //开始读线程，解除停止标志位
        if (this.readerThread == null) {
            this.readerThread = new Thread(new ReadLoop(this));
            return this.readerThread;
        } else {
            return this.readerThread;
        }
    }


    /**
     * The "alert" field is itself a JSON string and is parsed a second time. Its "attr" object
     * supplies the flags, its "clickevent" supplies flag and page, and "parameters" is stored as
     * its JSON text under "custom". Any missing key returns null.
     */
    public Bundle buildAlertBundle(JSONObject object) {
        try {
            if (object != null) {
                if (object.getString("alert") != null) {
                    JSONObject alertObject = new JSONObject(object.getString("alert"));
                    Bundle bundle = new Bundle();
                    bundle.putString("mid", object.getString("id"));
                    bundle.putString("appid", object.getString("appid"));
                    bundle.putString("title", alertObject.getString("title"));
                    bundle.putString("pkg", alertObject.getString("pkg"));
                    bundle.putString("content", alertObject.getString("alert"));
                    bundle.putBoolean("screen", alertObject.getJSONObject("attr").getBoolean("screen"));
                    bundle.putBoolean("ring", alertObject.getJSONObject("attr").getBoolean("ring"));
                    bundle.putBoolean("vibrate", alertObject.getJSONObject("attr").getBoolean("vibrate"));
                    bundle.putInt("noticetype", alertObject.getJSONObject("attr").getInt("noticetype"));
                    bundle.putInt("flag", alertObject.getJSONObject("attr").getJSONObject("clickevent").getInt("flag"));
                    bundle.putString("page", alertObject.getJSONObject("attr").getJSONObject("clickevent").getString("value"));
                    bundle.putString("custom", alertObject.getJSONObject("attr").getJSONArray("parameters").toString());
                    return bundle;
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * The flags are set before the streams close, so loops that check them see the stop. Input,
     * output and socket are closed in that order, and any exception is ignored.
     */
    public void disconnect() {
        try {
            this.stopped = true;
            this.closed = true;
            input.close();
            output.close();
            socket.close();
        } catch (Exception e) {

        }
    }


}
