/*
 * A ViewPager whose intercept check treats IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class as "do not intercept".
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchBorderViewPager extends ViewPager {

	public TouchBorderViewPager(Context context) {
		super(context);
	}

	public TouchBorderViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			// Returning false leaves the touch event for the child views.
			return false;
		}
		catch (ArrayIndexOutOfBoundsException ex) {
			return false;
		}
	}

}
