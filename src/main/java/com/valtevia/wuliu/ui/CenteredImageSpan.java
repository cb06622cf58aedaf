/*
 * An ImageSpan that sizes its line from the drawable and draws the drawable at the line's top.
 * getSize rewrites the font metrics from the drawable height and a quarter of the font height, and
 * draw translates the canvas to the span's x and the line top before drawing.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 资源中心对齐.
 */
public class CenteredImageSpan extends ImageSpan {

	public CenteredImageSpan(Context context, final int resourceId) {
		super(context, resourceId);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Rect rect = getDrawable().getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			// 获取行高.
			int fontHeight = fmPaint.bottom - fmPaint.top;
			// 获取Drawable的高度.
			int drHeight = rect.bottom - rect.top;
			// 获取居中的纵向位置.
			int centerY = fontHeight / 4;
			// Example: font height 40 and drawable height 60 give centerY 10, so ascent and top
			// become -40 and descent and bottom 20, a 60px span shifted up by 10.
			int verticalAlignment = drHeight / 2 - centerY;
			int top2 = -(drHeight / 2 + centerY);
			fm.ascent = top2;
			fm.top = top2;
			fm.bottom = verticalAlignment;
			fm.descent = verticalAlignment;
		}
		// The reported width is the drawable's right bound, which equals its width when its bounds
		// start at 0.
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = getDrawable();
		int transY = top;
		// A line top of exactly 0 is replaced with 4, moving the image down 4px; any other top is
		// used as it is.
		transY = transY == 0 ? 4 + transY : transY;
		canvas.save();
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}

}
