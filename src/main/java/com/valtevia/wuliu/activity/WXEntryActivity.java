/*
 * Declares an activity with no members of its own; all of its behavior comes from its superclass.
 */
package com.valtevia.wuliu.activity;

public class WXEntryActivity extends com.umeng.socialize.weixin.c.a_2{

}
