/*
 * Stand-in for the Umeng social share SDK's WeChat web request (com.umeng.socialize.weixin.b.a_2),
 * which the vendored WeChat handler pieces use to fetch a token or user info. The WeChat server
 * can't be had and nothing is sent: every request gets no reply (null).
 */
package com.umeng.socialize.weixin.b;

public class a_2 {

    public static String a(String url) {
        return null;
    }
}
