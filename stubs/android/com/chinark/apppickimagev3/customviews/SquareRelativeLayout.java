/*
 * Stand-in for the chinark image picker's square layout
 * (com.chinark.apppickimagev3.customviews.SquareRelativeLayout): a RelativeLayout as high as it
 * is wide.
 */
package com.chinark.apppickimagev3.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
