/*
 * Builds the framed binary packets for the push server. Each builder fills an org.json object,
 * serialises it with the platform charset, and passes the bytes to buildPacket, which prepends an
 * 8-byte big-endian header. The login packet also carries a random AES key, RSA-encrypted with the
 * embedded public key through CryptoUtil. Any exception inside a builder is swallowed and the
 * builder returns null, so a null return means no packet was built.
 */
package com.zhuge.push.connection;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONObject;

/**
 * @des 打包协议
 */
public class PacketBuilder {
    public final static short TYPE_ACK_HEADER = 8;
    /**
     * Type codes put a group value at bit 10 and above and a command in the low bits: login is
     * 4096, heartbeat 4096|2 = 4098, app register 4096|6 = 4102.
     */
    public final static short TYPE_LOGIN = 4 << 10;
    public final static short TYPE_HEARTBEAT = 4 << 10 | 1 << 1;
    public final static short TYPE_APP_REGISTER = 4 << 10 | 3 << 1;
    public final static short TYPE_PING = 4 << 10 | 4 << 1;
    public final static short TYPE_UNBIND = 4 << 10 | 8 << 1;
    public final static short TYPE_ALIAS = 4 << 10 | 9 << 1;
    public final static short TYPE_TAG = 4 << 10 | 10 << 1;
    /**
     * The terms are OR-ed, so this is 4096 | 16 | 6 = 4118, distinct from TYPE_UNBIND at 4112.
     */
    public final static short TYPE_QUERY = 4 << 10 | 8 << 1 | 3 << 1;
    public final static short TYPE_STATUS = 4 << 10 | 12 << 1;
    /**
     * Data packets use 8192, and ackPacket sends 8193 by OR-ing in 1.
     */
    public final static short TYPE_DATA = 8 << 10;

    public final static short FLAG_NONE = 0;
    public final static short FLAG_ENCRYPTED = 1;

    public final static float PROTOCOL_VERSION = 1.0f;

    public final static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpcqqjjJTnld70B1AJvMc/HOn4LwxNbgbv1c2rWQ6W0AdXy201tLelmhblZ3ex205ILvye6YDOQK07hhdyKAeCzHtlzf46IuhMlkZjIZlSR62a1WMH7WAldzDFmHglifBg2OX/60UwPQVQb7yBCo+CJKltwXEui+aIO0Q7n05ABQIDAQAB";
    public static long sequence = 0;
    /**
     * Generated once when the class is initialised, so every login in this process sends the same
     * 16-character key.
     */
    public static String aesKey = randomString("abcdefghijklmnopqrstuvwxyz1234567890", 16);


    /**
     * 将内容封装成指定协议的数据包
     *
     * @param type    包类型
     * @param message 包内容
     */
    public static byte[] buildPacket(short type, byte[] message) {
        // The header holds 2 bytes of header length (always 8), 2 bytes of type, and 4 bytes of
        // total length including the header. For a 20-byte body the total is 28, so the frame
        // starts 00 08, then the type, then 00 00 00 1C.
        int length = 8 + message.length;
        byte[] lengthBuilder = PacketBuilder.shortBytes(2, (short) (8));
        byte[] typeBuilder = PacketBuilder.shortBytes(2, type);
        byte[] sizeBuilder = PacketBuilder.intBytes(4, length);
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.put(lengthBuilder);
        buffer.put(typeBuilder);
        buffer.put(sizeBuilder);
        buffer.put(message);
        return buffer.array();
    }

    /**
     * Writes s big-endian at the start of a buffer of the given size. A length below 2 throws
     * BufferOverflowException, and a larger length leaves trailing zero bytes.
     */
    public static byte[] shortBytes(int length, short s) {
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.putShort(s);
        return buffer.array();
    }

    /**
     * Same scheme as shortBytes for a 4-byte int, so length must be at least 4.
     */
    public static byte[] intBytes(int length, int i) {
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.putInt(i);
        return buffer.array();
    }


    /**
     * 登录包
     *
     * @param deviceId    设备唯一标识
     * @param sequence    包序列号
     */
    public static byte[] loginPacket(String deviceId, long sequence) {
        byte[] result = null;
        try {
            JSONObject json = new JSONObject();
            json.put("did", deviceId);
            json.put("dtype", 1);
            json.put("compress", 0);
            json.put("encrypt", 1);

            // The 16-byte aesKey fits in one PKCS#1 block. If key parsing or the cipher fails,
            // encrypt returns null instead of throwing, and the packet is still built.
            CryptoUtil cryptoUtil = new CryptoUtil("RSA/ECB/PKCS1Padding");
            RSAPublicKey key = cryptoUtil.parsePublicKey(PacketBuilder.PUBLIC_KEY);

            String pwd = cryptoUtil.encrypt(key, PacketBuilder.aesKey);
            json.put("pwd", pwd);

            json.put("ver", PROTOCOL_VERSION);
            json.put("seq", sequence);

            result = PacketBuilder.buildPacket(PacketBuilder.TYPE_LOGIN, json.toString().getBytes());

        } catch (Exception e) {
        }

        return result;
    }


    /**
     * 应用注册包
     *
     * @param appkey    推送平台appkey
     * @param sequence    包序列号
     */
    public static byte[] appRegisterPacket(String appkey, long sequence) {
        byte[] result = null;
        try {
            JSONObject json = new JSONObject();
            json.put("appid", appkey);
            json.put("dtype", 1);
            json.put("ver", PROTOCOL_VERSION);
            json.put("seq", sequence);
            result = PacketBuilder.buildPacket(PacketBuilder.TYPE_APP_REGISTER, json.toString().getBytes());
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 解绑定
     *
     * @param appkey 推送appkey
     * @param id 目标id
     * @param sequence 包序列号
     */
    public static byte[] unbindPacket(String appkey, String id, long sequence) {
        byte[] result = null;
        try {
            JSONObject json = new JSONObject();
            json.put("appid", appkey);
            json.put("id", id);
            json.put("ver", PROTOCOL_VERSION);
            json.put("seq", sequence);

            result = PacketBuilder.buildPacket(PacketBuilder.TYPE_UNBIND, json.toString().getBytes());
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * 确认消息包
     *
     * @param id   消息id
     * @param ackType   确认类型
     * @param router   路由信息
     * @param appKey   推送appkey
     */
    public static byte[] ackPacket(String id, int ackType, String router, String appKey) {
        byte[] result = null;
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("appid", appKey);
            json.put("ack_type", ackType);
            json.put("router", router);
            // Unlike the other builders, the ack carries no ver or seq field.
            result = PacketBuilder.buildPacket((short) (TYPE_DATA | 1), json.toString().getBytes());
        } catch (Exception e) {
        }

        return result;
    }

    public static byte[] heartbeatPacket(long sequence) {
        byte[] result = null;
        try {
            JSONObject json = new JSONObject();
            json.put("ver", PROTOCOL_VERSION);
            json.put("seq", sequence);
            result = PacketBuilder.buildPacket(PacketBuilder.TYPE_HEARTBEAT, json.toString().getBytes());
        } catch (Exception e) {
        }

        return result;
    }


    /**
     * Each character is drawn independently and uniformly from source with SecureRandom. Length 0
     * gives "", and an empty source makes nextInt(0) throw.
     */
    public static String randomString(String source, int length) {
        char[] rStr = new char[length];
        SecureRandom random = new SecureRandom();

        for (int i = 0; i < length; i++) {
            rStr[i] = source.charAt(random.nextInt(source.length()));
        }

        return new String(rStr);
    }


}
