/*
 * A FrameLayout that slides itself up by upOffset and back to rest with 300 ms translationY
 * animations. The translated flag makes repeated calls in the same direction do nothing. The
 * constructor registers a SizeCaptureListener built with this view on the view tree's global
 * layout events. upOffset and downOffset are package-private, so classes in this package can set
 * them.
 */
package com.valtevia.wuliu.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

public class TranslateYViewGroup extends FrameLayout {

	int upOffset;
	int downOffset;
	
	private boolean translated;
	
	public TranslateYViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		registerLayoutListener();
	}
	
	public TranslateYViewGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TranslateYViewGroup(Context context) {
		this(context, null);
	}
	
	public boolean isTranslated() {
		return translated;
	}
	
	public final void translateUp() {
		if(!translated) {
			translated = true;
			// The animator sets translationY by property name. For example, an upOffset of 200
			// moves the view 200 px up. The flag is set first, so a second call while the
			// animation runs does nothing.
			ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY", -upOffset);
			translation.setInterpolator(new AccelerateDecelerateInterpolator());
			translation.setDuration(300);
			translation.start();
		}
	}
	
	public void translateDown() {
		if(translated) {
			translated = false;
			// This animates back to translationY 0 with the animator's default interpolator.
			ObjectAnimator translation = ObjectAnimator.ofFloat(this, "translationY", 0);
			translation.setDuration(300);
			translation.start();
		}
	}
	
	private void registerLayoutListener() {
		getViewTreeObserver().addOnGlobalLayoutListener(new SizeCaptureListener(this));
		
	}
	
	
}
