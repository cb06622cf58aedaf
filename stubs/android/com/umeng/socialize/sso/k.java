/*
 * Stand-in for an Umeng social share SDK platform handler (com.umeng.socialize.sso.k) that needs
 * no app key.
 */
package com.umeng.socialize.sso;

public class k extends UMSsoHandler {
}
