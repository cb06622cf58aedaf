/*
 * Shows one to three remote images as ImageView children of a LinearLayout. setData stores the url
 * list, clears the children and calls loadImages. loadImages adds one view per url and has the
 * shared ImageLoader fill each from the address AppUtils.buildMoreImgUrl builds. A single image is
 * centred, while two or three are only centred vertically.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtevia.wuliu.util.AppUtils;

import java.util.List;

public class ImageListLayout extends LinearLayout {

  private List<String> urls;
  private Context context;

  public ImageListLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    // urls is still null here, so this call adds no views; images appear only after setData.
    loadImages();
  }

  public ImageListLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageListLayout(Context context) {
    this(context, null, 0);
  }

  public ImageListLayout(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.context = context;
    loadImages();
  }

  /**
   * A list of size 0 or more than 3 adds no views, so after setData such a list leaves the layout
   * empty.
   */
  private void loadImages() {
    if (urls != null) {
      if (urls.size() == 1) {
        ImageView imageView1 = new ImageView(context);
        this.setGravity(Gravity.CENTER);
        this.addView(imageView1);
        // ImageLoader fills the view asynchronously, so the view is added first and its image
        // shows once loaded.
        ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(urls.get(0)), imageView1);
      } else if (urls.size() == 2) {
        ImageView imageView1 = new ImageView(context);
        ImageView imageView2 = new ImageView(context);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(imageView1);
        this.addView(imageView2);
        ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(urls.get(0)), imageView1);
        ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(urls.get(1)), imageView2);

      } else if (urls.size() == 3) {
        ImageView imageView1 = new ImageView(context);
        ImageView imageView2 = new ImageView(context);
        ImageView imageView3 = new ImageView(context);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(imageView1);
        this.addView(imageView2);
        this.addView(imageView3);
        ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(urls.get(0)), imageView1);
        ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(urls.get(1)), imageView2);
        ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(urls.get(2)), imageView3);
      }
    }
  }

  /**
   * Replaces the shown images with the new urls; a null list is ignored and the previous urls stay
   * as they are.
   */
  public void setData(List<String> data) {
    if (data != null) {
      this.urls = data;
      // Without clearing, each setData call would stack the new image views after the old ones.
      removeAllViews();
      loadImages();
      // invalidate must be called on the main thread, so other threads use postInvalidate.
      if (Looper.getMainLooper() == Looper.myLooper()) {
        invalidate();
      } else {
        postInvalidate();
      }
    }
  }
}
