/*
 * Builds a Bundle in b() by running the stored content through the a method of a_2 in package
 * weixin.b and then access$3500 on the outer object. a(Object) casts the result back to a Bundle
 * and passes it to the parent class. It then passes it to the outer object's U field, tagged
 * WEIXIN_CIRCLE when the outer k flag is set and WEIXIN otherwise.
 */
package com.umeng.socialize.weixin.a;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

class e extends com.umeng.socialize.common.e {
	private final String b;
	final a_2 a;
	e(a_2 outer,String content){
		this.a = outer;
        this.b = content;
    }
	
	@Override
    protected void a(Object t) {
	    a((Bundle) t);
    }
	
	@Override
    protected Object b() {
	    return d();
    }

    protected Bundle d()  {
        String to = com.umeng.socialize.weixin.b.a_2.a(b);
        Bundle bundle = a_2.access$3500(a,to);
        return bundle;
    }
	
    protected void a(Bundle bundle){
        super.a(bundle);
        a.U.a(bundle, a.k ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
    }

}
