/*
 * A pull-to-refresh list view that lets one registered listener see each touch event before normal
 * dispatch handles it.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DispatchTouchList extends PullToRefreshListView {

	private TouchEventListener touchListener;
	
	public DispatchTouchList(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
		super(context, mode, style);
	}

	public DispatchTouchList(Context context, PullToRefreshBase.Mode inMode) {
		super(context, inMode);
	}

	public DispatchTouchList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DispatchTouchList(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The listener's boolean result is ignored, so the event always continues to the base
		// dispatch and cannot be consumed here.
		if(touchListener!=null){
			touchListener.handleTouch(event);
		}
		return super.dispatchTouchEvent(event);
	}
	
	
	/**
	 * This replaces any earlier listener, and passing null stops the forwarding.
	 */
	public void setOndispatchTouchEvent(TouchEventListener listener){
		this.touchListener = listener;
	}



	public interface TouchEventListener {
		boolean handleTouch(android.view.MotionEvent event);
	}
	
}
