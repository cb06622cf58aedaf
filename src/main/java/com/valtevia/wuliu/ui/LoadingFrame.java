/*
 * A FrameLayout that expects a TextView as its first child and a ProgressBar as its second. It
 * binds both once inflation finishes and hands the TextView to LoadingTextHelper.init. setText
 * writes the label directly, while resetText passes it to LoadingTextHelper.reset.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFrame extends FrameLayout {

    private TextView textView;
    private ProgressBar progressBar;

    public LoadingFrame(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public LoadingFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoadingFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFrame(Context context) {
        this(context, null, 0);
    }

    /**
     * Children are taken by position, so a layout with a different order or different view types
     * fails here with ClassCastException.
     */
    private void bindViews() {
        textView = (TextView) getChildAt(0);
        progressBar = (ProgressBar) getChildAt(1);
        LoadingTextHelper.init(textView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Needs onFinishInflate to have run; a frame built in code without those children leaves
     * textView null.
     */
    public void setText(String text) {
        textView.setText(text);
    }

    public void resetText() {
        LoadingTextHelper.reset(textView);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getTextView() {
        return textView;
    }

}
