/*
 * Draws the image clipped to an oval and then strokes a circular ring over it. onDraw paints the
 * drawable into an offscreen layer and draws a cached oval mask over it with DST_IN, so only the
 * oval area is kept. It then restores the layer and calls drawBorder. Border width and color come
 * from styled attributes in the constructor, and setUseDefaultStyle(true) switches back to plain
 * ImageView drawing.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.activity.R;

public class CircularRingImageView extends ImageView {
	private int borderWidth = 10;
	private int borderColor = Color.parseColor("#FFFFFF");
	private Bitmap maskBitmap;
	private Paint bitmapPaint;
	/**
	 * DST_IN keeps the pixels already drawn only where the mask being drawn is opaque, so
	 * everything outside the oval becomes transparent.
	 */
	private static final Xfermode maskXfermode = new PorterDuffXfermode(
			PorterDuff.Mode.DST_IN);
	private boolean useDefaultStyle = false;

	public CircularRingImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularRingImageView(Context context) {
		super(context);
	}

	public CircularRingImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		System.out.println("CircularRingImageView");
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CircularImage);
		borderColor = a.getColor(1, borderColor);
		final float density = context.getResources().getDisplayMetrics().density;
		// The default border is 2dp rounded to whole pixels; for example, density 2.0 gives
		// (int)(4.0 + 0.5) = 4.
		borderWidth = a.getDimensionPixelOffset(0, (int) (2 * density + 0.5f));

		a.recycle();
	}
	
	public void setUseDefaultStyle(boolean b) {
		this.useDefaultStyle = b;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		System.out.println("OnDraw");
		if(useDefaultStyle) {
			super.onDraw(canvas);
		}
		else {
			Drawable drawable = getDrawable();
			int w = getWidth();
			int h = getHeight();
			if (drawable == null) {
				drawable = getResources().getDrawable(R.drawable.ic_default_siji);
			}
			
			// Returns before a layer is saved, so a nine-patch shows neither the image nor the
			// ring.
			if (drawable instanceof NinePatchDrawable) {
				return;
			}
			
			if (bitmapPaint == null) {
				bitmapPaint = new Paint();
				bitmapPaint.setFilterBitmap(false);
				bitmapPaint.setAntiAlias(true);
				bitmapPaint.setXfermode(maskXfermode);
			}
			System.out.println("CircularRingImageView width:" + w);
			System.out.println(h);
			// The offscreen layer confines DST_IN to the drawable alone, so the mask does not
			// erase anything already drawn beneath this view.
			int sc = canvas.saveLayer(0, 0, w, h, null,
					Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
							| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
							| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
							| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
			// keep only the part of the drawable covered by the oval mask
			if (maskBitmap == null || maskBitmap.isRecycled()) {
				maskBitmap = createMaskBitmap(w, h);
			}
			canvas.drawBitmap(maskBitmap, 0f, 0f, bitmapPaint);
			// Restoring the layer composites the masked image onto the canvas; the ring is drawn
			// afterwards so the mask does not cut it.
			canvas.restoreToCount(sc);
			drawBorder(canvas, w, h);
		}
	}
	
	private void drawBorder(Canvas canvas, int w, int h) {
		if (0 == borderWidth) {
			return;
		}
		Paint borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		// The stroke is centred on the path, so a radius of (w - borderWidth) / 2 keeps the outer
		// edge inside the width; for example, w=100 and border 4 give radius 48 with the outer
		// edge at 50.
		canvas.drawCircle(w >> 1, h >> 1, (w - borderWidth) >> 1, borderPaint);
	}

	public Bitmap createMaskBitmap(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		// This insets the oval so its edge sits under the ring. A border of 10 gives padding 7,
		// while a border of 3 or less gives 1.
		int padding = (borderWidth - 3) > 0 ? (borderWidth - 3) : 1;
		mCanvas.drawOval(new RectF(padding, padding, w - padding, h - padding),
				mPaint);
		return bitmap;
	}

}
