/*
 * Stand-in for the Handmark PullToRefresh widget base (not served by any registry): a vertical
 * layout that holds one scrolling view. Pulling down from the top, or up from the bottom, by
 * more than a few touch slops, as the mode allows, starts a refresh; so does setRefreshing().
 * A refresh shows a line of text until onRefreshComplete() and calls the refresh listener.
 * Views that a layout puts inside the widget go into its scrolling view.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Has no DISABLED or MANUAL_REFRESH_ONLY, unlike Handmark's Mode, which has both.
     */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH
    }

    /** The stand-in draws no pull animation, so it has no styles. */
    public enum AnimationStyle {
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** The line shown while a refresh runs. */
    protected final TextView indicator;
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private float downY;
    private boolean downAtStart;
    private boolean downAtEnd;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        this(context, mode);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setText("正在刷新…");
        indicator.setVisibility(GONE);
        T view = createRefreshableView(context, attrs);
        if (indicator.getParent() == null) {
            addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        refreshableView = view;
    }

    /** Makes the scrolling view; it may hold the indicator itself. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    /** The end that the running or last refresh was pulled from. */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh from the current end, as if the user had pulled there. */
    public void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        indicator.setVisibility(VISIBLE);
        if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        indicator.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            downAtStart = !refreshableView.canScrollVertically(-1);
            downAtEnd = !refreshableView.canScrollVertically(1);
            break;
        case MotionEvent.ACTION_UP:
            float distance = event.getY() - downY;
            // Refreshes on release after four touch slops, and nothing moves with the finger;
            // Handmark's drags its header and refreshes once it is pulled past the header's
            // height.
            float pull = 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (distance > pull && downAtStart && mode != Mode.PULL_FROM_END) {
                currentMode = Mode.PULL_FROM_START;
                setRefreshing();
            } else if (-distance > pull && downAtEnd && mode != Mode.PULL_FROM_START) {
                currentMode = Mode.PULL_FROM_END;
                setRefreshing();
            }
            break;
        }
        return super.dispatchTouchEvent(event);
    }
}
