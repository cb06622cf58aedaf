/*
 * Places children left to right and wraps to a new row when the next child, margins included,
 * would pass the width inside the padding. onMeasure sums row heights and takes the widest row to
 * size the group. onLayout repeats the same row split into rows and rowHeights and then positions
 * each child. Children must carry MarginLayoutParams, which generateLayoutParams supplies for
 * inflated children.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowViewGroup extends ViewGroup {

	private List<List<View>> rows = new ArrayList<>();
	private List<Integer> rowHeights = new ArrayList<>();
	
	public FlowViewGroup(Context context) {
		this(context, null);
	}

	public FlowViewGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int maxWidth = 0;
		int maxHeight = 0;
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		int currentLineWidth = 0;
		int currentLineHeight = 0;
		
		int count = getChildCount();
		for(int i = 0;i < count;i++) {
			View child = getChildAt(i);
			// Children are measured against the parent's full specs, so this group's padding is
			// not subtracted from the space a child may take.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
			int width = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
			int height = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
			
			// This check wraps to a new row. With an inner width of 300 and children 120 wide, the
			// first two fill 240 and the third would reach 360, so it starts row two. A child
			// wider than the row is not shrunk; it sits alone on its row.
			if(currentLineWidth + width > widthSize - getPaddingLeft() - getPaddingRight()) {
				maxWidth = Math.max(maxWidth, currentLineWidth);
				maxHeight += currentLineHeight;
				currentLineHeight = height;
				currentLineWidth = width;
			}
			else {
				currentLineHeight = Math.max(currentLineHeight, height);
				currentLineWidth += width;
			}
			
			// The last child closes the final row. With no children the loop never runs, and the
			// content size is just the padding.
			if(i == count - 1) {
				maxWidth = Math.max(currentLineWidth, maxWidth);
				maxHeight += currentLineHeight;
			}
		}
		
		// EXACTLY takes the given size. Any other mode uses the content size and does not cap it
		// at the AT_MOST limit.
		setMeasuredDimension(
				widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight(),
				heightMode == MeasureSpec.EXACTLY ?heightSize : maxHeight + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Rows are rebuilt on every layout pass so they match the current children and width.
		rows.clear();
		rowHeights.clear();
		
		int childWidth = 0;
		int childHeight = 0;
		
		int lineWidth = 0;
		int lineHeight = 0;
		int width = getWidth();
		int childCount = getChildCount();
		List<View> row = new ArrayList<>();
		for(int i = 0;i < childCount;i++) {
			View child = getChildAt(i);
			MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
			childWidth = child.getMeasuredWidth();
			childHeight = child.getMeasuredHeight();
			
			// This uses the same wrap rule as onMeasure but with getWidth(). If the first child is
			// too wide, an empty row of height 0 is stored before it.
			if(lineWidth + childWidth + params.leftMargin + params.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
				rowHeights.add(lineHeight);
				rows.add(row);
				lineWidth = 0;
				lineHeight = childHeight + params.topMargin + params.bottomMargin;
				row = new ArrayList<>();
			}
			
			lineWidth += childWidth + params.leftMargin + params.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + params.topMargin + params.bottomMargin);
			
			row.add(child);
		}
		
		rowHeights.add(lineHeight);
		rows.add(row);
		
		int left = getPaddingLeft();
		int top = getPaddingTop();
		
		int lineNumber = rows.size();
		for(int i = 0; i < lineNumber; i++) {
			row = rows.get(i);
			lineHeight = rowHeights.get(i);
			for(int j = 0; j < row.size(); j++) {
				final View child = row.get(j);
				// GONE children get no layout call and do not move the next child's left edge.
				if(child.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
				
				int lc = left + params.leftMargin;
				int tc = top + params.topMargin;
				childWidth = child.getMeasuredWidth();
				childHeight = child.getMeasuredHeight();
				child.layout(lc, tc, lc + childWidth, tc + childHeight);
				
				left += childWidth + params.leftMargin + params.rightMargin;
			}
			left = getPaddingLeft();
			// Each row's top moves down by that row's tallest child height plus its vertical
			// margins.
			top += lineHeight;
		}
	}

	/**
	 * Inflated children get margin params from this, which lets the MarginLayoutParams casts in
	 * onMeasure and onLayout succeed.
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

}
