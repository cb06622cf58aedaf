/*
 * Stand-in for the Umeng social share SDK's QZONE share content
 * (com.umeng.socialize.media.QZoneShareContent).
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneShareContent extends BaseShareContent {

    public QZoneShareContent() {
        super(SHARE_MEDIA.QZONE);
    }
}
