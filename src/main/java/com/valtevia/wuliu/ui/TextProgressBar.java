/*
 * A ProgressBar that writes its current progress value as white 12sp text over the centre of the
 * bar. setProgress keeps the number as a string, and onDraw lets the bar paint first and then
 * draws that string on top.
 */
package com.valtevia.wuliu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 带进度条文字显示的自定义控件.
 */
public class TextProgressBar extends ProgressBar {

	/**
	 * ProgressBar显示的文字.
	 */
	private String progressText = "";
	/**
	 * 文字画笔.
	 */
	private Paint textPaint = new Paint();
	/**
	 * 应用的上下文.
	 */
	private Context context;

	public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context);
	}

	@SuppressLint("NewApi")
	public TextProgressBar(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initPaint(context);
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextProgressBar(Context context) {
		this(context, null, 0);
	}

	/**
	 * 初始化.
	 * 
	 * @param context
	 */
	private void initPaint(Context context) {
		// 12sp becomes pixels through the display metrics, so the size follows the font scale;
		// e.g. 12sp at a scaled density of 3.0 gives 36.
		int textSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 12, getResources()
						.getDisplayMetrics());
		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.WHITE);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// The raw progress value is shown, not a share of max: 30 out of a max of 200 shows "30".
		progressText = String.valueOf(progress);
	}

	/**
	 * Measures the text bounds after the bar is drawn, then draws the text centred on the bar.
	 */
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// 绘制父类背景
		super.onDraw(canvas);
		Rect rect = new Rect();
		// 获取文字区域
		textPaint.getTextBounds(progressText, 0, progressText.length(), rect);
		// Subtracting the bounds centre makes up for glyphs sitting above the baseline: bounds
		// from -12 to 0 give centerY -6, so on a 40px-high bar the baseline lands at 26.
		canvas.drawText(progressText, getWidth() / 2 - rect.centerX(),
				getHeight() / 2 - rect.centerY(), textPaint);
	}
}
