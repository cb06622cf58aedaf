/*
 * Stand-in for the Umeng social share SDK's WEIXIN share content
 * (com.umeng.socialize.weixin.media.WeiXinShareContent).
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {

    public WeiXinShareContent() {
        super(SHARE_MEDIA.WEIXIN);
    }
}
