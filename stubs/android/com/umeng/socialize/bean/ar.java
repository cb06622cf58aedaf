/*
 * Stand-in for the Umeng social share SDK's share entity (com.umeng.socialize.bean.ar), a type
 * that the vendored WeChat handler pieces only pass on.
 */
package com.umeng.socialize.bean;

public class ar {
}
