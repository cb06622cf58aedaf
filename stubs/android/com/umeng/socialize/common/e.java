/*
 * Stand-in for the Umeng social share SDK's background task (com.umeng.socialize.common.e), the
 * base of the vendored WeChat handler pieces: b() does the work, a(result) takes its result.
 */
package com.umeng.socialize.common;

public abstract class e {

    protected abstract Object b();

    protected void a(Object result) {
    }
}
