/*
 * An EditText that paints a black horizontal rule under every text line before the text itself is
 * drawn. The rules follow the vertical scroll so they stay on the line boundaries while the
 * content scrolls. Each rule runs from x=8 to the screen width past the horizontal scroll.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 带下划线的输入框.
 */
public class LinedEditText extends EditText {
	Context context;

	public LinedEditText(Context context) {
		super(context);
		this.context = context;
	}

	public LinedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 在onDraw()方法里画线.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		// 获取屏幕的宽和高
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int mScreenWidth = manager.getDefaultDisplay().getWidth();
		int mScreenHeight = manager.getDefaultDisplay().getHeight();

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);

		int top = getPaddingTop();
		int bottom = getPaddingBottom();

		int sc = getScrollY(); // 获取滚动条的高度
		int sh = getScrollX() + mScreenWidth;// 获取屏幕的宽度

		int cavanHeight = getHeight() + sc - top - bottom; // 画布的高度
		int lineHeight = getLineHeight();
		// The first rule sits at the next multiple of lineHeight after sc: lineHeight 40 and sc 50
		// give 40-10+50=80, then 120, 160 and so on while below the padded height plus scroll.
		for (int cHeight = lineHeight - sc % lineHeight + sc; cHeight < cavanHeight; cHeight += lineHeight) {
			canvas.drawLine(8, cHeight + top, sh, cHeight + top, paint);

		}

		// Called after the lines so the text is painted over them.
		super.onDraw(canvas);
	}

	public LinedEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

}
