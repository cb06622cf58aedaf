/*
 * Handles a platform click by passing the outer object's H field, the clicked info and the post
 * listener to the outer object's a method; the context is not used.
 */
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.bean.ar;
import com.umeng.socialize.controller.listener.SocializeListeners;

class d implements SocializeListeners.OnSnsPlatformClickListener {
	final a_2 a;
    
    d(a_2 outer){
        this.a = outer;
    }
    
	@Override
    public void a(Context context, ar info,
            SocializeListeners.SnsPostListener listener) {
	    a.a(a.H, info, listener);
    }

}
