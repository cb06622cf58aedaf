/*
 * Wraps one javax.crypto Cipher, built from the algorithm name given to the constructor. It does
 * RSA encryption with a Base64 X.509 public key and AES decryption with a fixed IV, and it formats
 * bytes as hex. Each call re-initialises the shared cipher. Every failure gives a null result
 * instead of an exception.
 */
package com.zhuge.push.connection;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密工具类
 */

class CryptoUtil {
    /**
     * Stays null if the constructor's lookup fails; later calls then throw inside their try blocks
     * and return null.
     */
    private Cipher cipher;

    public CryptoUtil(String algorithm) {
        try {
            cipher = Cipher.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public RSAPublicKey parsePublicKey(String publicKey) {
        RSAPublicKey rsaPublicKey = null;
        try {
            KeyFactory factory;
            // Expects Base64 of a DER SubjectPublicKeyInfo; any decode, spec or cast failure
            // leaves the result null.
            byte[] datas = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(datas);
            factory = KeyFactory.getInstance("RSA");
            rsaPublicKey = (RSAPublicKey) factory.generatePublic(spec);
        } catch (Exception e) {
        }

        return rsaPublicKey;
    }

    public String encrypt(RSAPublicKey key, String content) {
        String result = null;
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Base64.DEFAULT inserts line breaks, which are stripped to give one line. With PKCS#1
            // padding the content must fit one RSA block (modulus bytes minus 11), or doFinal
            // throws and null is returned.
            result = Base64.encodeToString(cipher.doFinal(content.getBytes()), Base64.DEFAULT).replace("\n", "").replace("\r", "");

        } catch (Exception e) {
        }
        return result;
    }

    public String decryptAes(byte[] content, String key) {
        String result = null;
        try {
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

            // The 16-byte IV holds the fixed ASCII text first, and allocate leaves the remaining
            // bytes zero.
            ByteBuffer buffer = ByteBuffer.allocate(16);
            buffer.put("acmecorp".getBytes());
            IvParameterSpec iv = new IvParameterSpec(buffer.array());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            try {
                byte[] original = cipher.doFinal(content);
                result = new String(original);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Convert byte[] to hex string.这里我们可以将byte转换成int，按两个十六进制位输出
     */
    public static String toHex(byte[] src) {
        StringBuilder sb = new StringBuilder("");
        int i = 0;
        String stmp;
        int val = 0;
        for (i = 0; i < src.length; i++) {
            // Masking stops sign extension: byte -1 becomes 255 and prints as "ff", not
            // "ffffffff".
            val = ((int) src[i]) & 0x00ff;//将byte转化成整数
            stmp = Integer.toHexString(val);
            if (stmp.length() == 1) {
                sb.append("0" + stmp);
                sb.append(" ");
            } else {
                sb.append(stmp);
                sb.append(" ");
            }
        }
        // For {0x0A, -1} the builder holds "0a ff ", which becomes "0A FF"; an empty array gives
        // "".
        String result = sb.toString().toUpperCase().trim();
        return result;
    }
}
