/*
 * Draws an ArrayWheelAdapter's items as a column of centered text lines with the current item in
 * the middle, and turns vertical drags into changes of the current item. onTouchEvent adds drag
 * distance to scrolled, converts each full item height into steps passed to setCurrentItem, and
 * keeps the remainder as a drawing offset. setCurrentItem clamps the index, redraws and notifies
 * every registered listener, but only when the index actually changes. The measured height is
 * visibleItems times itemHeight, which is why setVisibleItems requests a new layout.
 */
package com.valtevia.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valtevia.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖直排列适配器的条目，当前项居中显示；上下拖动一个条目的高度即换一项，
 * 当前项改变时通知各 OnWheelChangedListener。
 */
public class WheelView extends View {
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem;
	private final int itemHeight;
	private float lastY;
	private float scrolled;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(16 * getResources().getDisplayMetrics().density);
		// Each row is twice the text size: with density 2 the text is 32 px, so rows are 64 px.
		itemHeight = (int) (paint.getTextSize() * 2);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 超出条目范围的位置取最近的一项 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Clamps into 0..count-1: with 10 items, 12 becomes 9 and -3 becomes 0, and nothing fires
		// if the clamped value equals the current one.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			invalidate();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), visibleItems * itemHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		// Pushes the baseline down by a third of the text size so the glyphs sit roughly centered
		// on the row middle.
		float center = getHeight() / 2f + paint.getTextSize() / 3;
		// With 5 visible items rows run from -2 to 2 around the current one; indexes outside the
		// adapter give null text and are skipped.
		for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
			CharSequence text = adapter.getItemText(currentItem + i);
			if (text != null) {
				paint.setColor(i == 0 ? 0xFF222222 : 0xFF999999);
				canvas.drawText(text.toString(), getWidth() / 2f, center + i * itemHeight - scrolled, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps the parent from taking over the drag once a touch starts here.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up adds to scrolled and moves toward higher indexes. With 64 px
			// rows, 150 px gives 2 steps and leaves 22 px; the int cast truncates toward zero, so
			// -70 px gives -1 step and -6 px left.
			scrolled += lastY - event.getY();
			lastY = event.getY();
			int steps = (int) (scrolled / itemHeight);
			if (steps != 0) {
				scrolled -= steps * itemHeight;
				setCurrentItem(currentItem + steps);
			}
			invalidate();
			break;
		default:
			// Up, cancel and any other action drop the partial offset, so the text snaps back onto
			// its rows.
			scrolled = 0;
			invalidate();
			break;
		}
		return true;
	}
}
