/*
 * A row of dot images, one per page, where setCurrentItem gives the dot at the given index the
 * selected background and every other dot the default one. setPageNum rebuilds the row, and the
 * whole row is hidden when there is one page or none.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevia.wuliu.activity.R;

public class ViewPagerIndicator extends LinearLayout {

	private int pageNum = 0;
	private ImageView[] indicators;

	public ViewPagerIndicator(Context context) {
		this(context, null, 0);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initIndicators();
	}

	/**
	 * Unlike the other constructors this one does not build the row, so indicators stays null
	 * until setPageNum is called.
	 */
	public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public void setPageNum(int count) {
		pageNum = count;
		initIndicators();
	}

	public void setCurrentItem(int index) {
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setBackgroundResource(R.drawable.indicator_default);
			// An index outside 0 to pageNum-1 leaves every dot in the default state.
			if (i == index) {
				indicators[i].setBackgroundResource(R.drawable.indicator_select);
			}
		}
	}

	private void initIndicators() {
		// Old dots are removed first, so repeated setPageNum calls replace the row instead of
		// adding to it.
		removeAllViews();
		indicators = new ImageView[pageNum];

		if (pageNum <= 1) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
		}

		for (int i = 0; i < pageNum; i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setBackgroundResource(R.drawable.indicator_default);
			indicators[i] = imageView;

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 4-pixel gap on each side of a dot, given in raw pixels rather than dp.
			params.setMargins(4, 0, 4, 0);
			addView(imageView, params);
		}
	}
}
