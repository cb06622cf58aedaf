/*
 * Shows a single large image. createIntent adds the bitmap extra and the URL extra only when they
 * are present. loadImage first sets the bitmap passed in, if any. If a URL was passed, it then
 * loads from AppUtils.buildMoreImgUrl into the same ImageView through Universal Image Loader, with
 * callbacks sent to an ImageLoadListenerAdapter. Clicks on the root layout go to a
 * ShowBigPicCloseListener given this activity.
 */
package com.valtevia.wuliu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.util.AppUtils;

public class ShowBigPicActivity extends StatActivity {

    public static final String BITMAP_EXTRA = "b";
    public static final String BIG_URL_EXTRA = "bigurl";
    private ImageView imageView;

    public static Intent createIntent(Context context, String bigUrl, Bitmap bitmap) {
        Intent intent = new Intent(context, ShowBigPicActivity.class);
        if (bitmap != null) {
            intent.putExtra(BITMAP_EXTRA, bitmap);
        }
        // TextUtils.isEmpty is true for null or zero length, so in both cases the URL extra is
        // left out and loadImage skips the network load.
        if (!TextUtils.isEmpty(bigUrl)) {
            intent.putExtra(BIG_URL_EXTRA, bigUrl);
        }
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bigpic);

        imageView = (ImageView) findViewById(R.id.iv_content);
        RelativeLayout root = (RelativeLayout) findViewById(R.id.b_content);
        root.setOnClickListener(new ShowBigPicCloseListener(this));
        loadImage();
    }

    private void loadImage() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // The passed bitmap is shown at once; the URL load below targets the same ImageView.
            if (intent.getParcelableExtra(BITMAP_EXTRA) != null) {
                Bitmap b = (Bitmap) intent.getParcelableExtra(BITMAP_EXTRA);
                this.imageView.setImageBitmap(b);
            }
            if (intent.getStringExtra(BIG_URL_EXTRA) != null) {
                String bigUrlString = AppUtils.buildMoreImgUrl(intent.getStringExtra(BIG_URL_EXTRA));
                ImageLoadListenerAdapter listener = new ImageLoadListenerAdapter(this);
                // cacheInMemory(false) keeps the decoded large image out of the loader's memory
                // cache.
                ImageLoader.getInstance().displayImage(bigUrlString, imageView, new DisplayImageOptions.Builder().cacheInMemory(false).build(),
                        listener);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    };

    @Override
    public void onPause() {
        super.onPause();
    };

}
