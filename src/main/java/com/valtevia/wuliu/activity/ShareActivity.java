/*
 * Base screen that prepares sharing of the app's download page. onCreate gets the share service
 * under a fixed descriptor and builds shareUrl from the base-URL resource. It then registers the
 * WEIXIN, WEIXIN_CIRCLE, QQ and QZONE media with their handlers and passes the launcher icon as an
 * image. The ImageLoadCallback methods later fill in per-platform content: onError builds content
 * for all four media with the bundled icon, and onSuccess rebuilds only the two WEIXIN variants
 * from returned text. openShare passes this activity to the service.
 */
package com.valtevia.wuliu.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.valtevia.netservice.ImageLoadCallback;
import com.valtevia.wuliu.R;

public class ShareActivity extends SessionActivity implements ImageLoadCallback {
    /**
     * Obtained in onCreate and used by every other method, so none of them may run before
     * onCreate.
     */
    private UMSocialService socialService;
    /**
     * Title given to every piece of content built in onError. onSuccess writes the same text as a
     * literal instead.
     */
    protected String shareTitle = "大驼队";
    /**
     * The baseurl string resource followed by /down.html; a base of X gives X/down.html.
     */
    protected String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.socialService = com.umeng.socialize.controller.a_2.a("com.umeng.share");
        // Must be set before setupShare, because each handler built there receives it.
        this.shareUrl = getString(R.string.baseurl) + "/down.html";
        setupShare();
        // Unwraps the launcher drawable to a bitmap. The cast requires the resource to be a
        // BitmapDrawable.
        this.socialService.a(new UMImage(this, ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap()));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setupShare() {
        // The four media listed here match the four handlers created by setupWeixinShare and
        // setupQqAndSinaSso.
        this.socialService.c().c(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        this.socialService.c().a(new com.umeng.socialize.sso.i(this));
        setupWeixinShare();
        setupSsoHandler();
        setupSinaSso();
        setupQqAndSinaSso();
    }

    private void setupSinaSso() {
    }

    private void setupQqAndSinaSso() {
        // The QQ and QZone handlers are built the same way, with the same id and key strings and
        // shareUrl.
        com.umeng.socialize.sso.n qqSsoHandler = new com.umeng.socialize.sso.n(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.d(this.shareUrl);
        qqSsoHandler.i();
        com.umeng.socialize.sso.b_2 qzoneSsoHandler = new com.umeng.socialize.sso.b_2(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qzoneSsoHandler.d(this.shareUrl);
        qzoneSsoHandler.i();
    }

    private void setupSsoHandler() {
        // This handler takes no arguments and is given no shareUrl.
        new com.umeng.socialize.sso.k().i();
    }

    private void setupWeixinShare() {
        // Both WEIXIN handlers read the same key and secret resources. The second differs only by
        // the extra d(true) call.
        String weixinAppKey = getString(R.string.weixinappkey);
        String weixinAppSecret = getString(R.string.weixinappsecret);
        com.umeng.socialize.weixin.a.a_2 wxHandler = new com.umeng.socialize.weixin.a.a_2(this, weixinAppKey, weixinAppSecret);
        wxHandler.d(this.shareUrl);
        wxHandler.i();
        com.umeng.socialize.weixin.a.a_2 wxCircleHandler = new com.umeng.socialize.weixin.a.a_2(this, weixinAppKey, weixinAppSecret);
        wxCircleHandler.d(true);
        wxCircleHandler.d(this.shareUrl);
        wxCircleHandler.i();
    }

    @Override
    public void openShare() {
        this.socialService.a(this, false);
    }

    @Override
    public void onError(String url) {
        // Builds complete content for all four media. Each gets the url argument, shareTitle, the
        // bundled icon and shareUrl, and each is passed to the service in turn.
        this.socialService.a(url);
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.a(this.shareTitle);
        qqShareContent.a(new UMImage(this, R.drawable.icon));
        qqShareContent.d(url);
        qqShareContent.b(this.shareUrl);
        this.socialService.a(qqShareContent);
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.d(url);
        qzone.b(this.shareUrl);
        qzone.a(this.shareTitle);
        qzone.a(new UMImage(this, R.drawable.icon));
        this.socialService.a(qzone);
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.d(url);
        weixinContent.a(this.shareTitle);
        weixinContent.b(this.shareUrl);
        weixinContent.a(new UMImage(this, R.drawable.icon));
        this.socialService.a(weixinContent);
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.d(url);
        circleMedia.a(this.shareTitle);
        circleMedia.a(new UMImage(this, R.drawable.icon));
        circleMedia.b(this.shareUrl);
        this.socialService.a(circleMedia);
    }

    @Override
    public void onSuccess(String shareContent, String imageId) {
        // A null shareContent changes nothing. Otherwise only the two WEIXIN variants are rebuilt,
        // without an image, and QQ and QZone keep whatever content was set before.
        if (shareContent != null) {
            this.socialService.a(shareContent);
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.d(shareContent);
            weixinContent.b(this.shareUrl);
            weixinContent.a("大驼队");
            this.socialService.a(weixinContent);
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.d(shareContent);
            circleMedia.a("大驼队");
            circleMedia.b(this.shareUrl);
            this.socialService.a(circleMedia);
        }
    }

    @Override
    public void onImageLoaded(String openId, Bitmap bm) {
    }
}
