/*
 * Produces a map in b() by passing the builder's text through the a method of a_2 in package
 * weixin.b and then through the outer object's h method. a(Object) casts the result back to a map
 * and hands it to the parent class. It then hands it to the stored listener together with a status
 * code taken from the map.
 */
package com.umeng.socialize.weixin.a;

import android.text.TextUtils;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class f extends com.umeng.socialize.common.e {
	private final StringBuilder b;
	private final SocializeListeners.UMDataListener c;
	final a_2 a;
	f(a_2 outer,StringBuilder sb,SocializeListeners.UMDataListener requestListener){
		this.a = outer;
		this.b = sb;
		this.c = requestListener;
	}
	
	
	@Override
    protected void a(Object t) {
        Map<String, Object> map = (Map<String, Object>) t;
        a(map);
    }

    @Override
    protected Object b() {
	    return d();
    }
	
    protected Map<String, Object> d() {
		String to = com.umeng.socialize.weixin.b.a_2.a(b.toString());
        
        Map<String, Object> maps = a.h(to);
        return maps;
    }
	
    protected void a(Map<String, Object> maps){
        super.a(maps);
        // status defaults to 200 when no errcode is present
        Object errcode = maps.get("errcode");
        // An errcode of "0" gives status 0, and a missing or empty one gives 200; a value that is
        // not an integer makes parseInt throw NumberFormatException.
        int statusCode = errcode != null && !TextUtils.isEmpty(errcode.toString()) ? Integer.parseInt(errcode.toString()) : 200;
        c.a(statusCode, maps);
    }

}
