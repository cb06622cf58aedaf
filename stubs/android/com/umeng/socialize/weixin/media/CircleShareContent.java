/*
 * Stand-in for the Umeng social share SDK's WEIXIN_CIRCLE share content
 * (com.umeng.socialize.weixin.media.CircleShareContent).
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {

    public CircleShareContent() {
        super(SHARE_MEDIA.WEIXIN_CIRCLE);
    }
}
