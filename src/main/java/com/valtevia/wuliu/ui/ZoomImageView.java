package com.valtevia.wuliu.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可移动缩放的ImageView.
 */
public class ZoomImageView extends ImageView {
    private static final String TAG = ZoomImageView.class.getSimpleName();
    /**
     * NONE means one finger drags the image, and ZOOM means two fingers scale it.
     */
    private int touchMode = TouchMode.NONE;
    private int savedMode;

    Bitmap drawingCache = null;
    int bitmapHeight = 0;
    int bitmapWidth = 0;
    private Matrix imageMatrix = new Matrix();
    float downX = 0;
    float downY = 0;
    float pinchX = 0;
    float pinchY = 0;
    float startSpacing = 0;
    float currentSpacing = 0;

    interface TouchMode {
        int NONE = 0;
        int ZOOM = 1;
    }

    /**
     * 初始化.
     *
     * @param context    {@link android.content.Context}.
     * @param attrs      {@link android.util.AttributeSet}.
     * @param defStyleAt {@link int}.
     */
    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAt) {
        super(context, attrs, defStyleAt);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context) {
        this(context, null, 0);
    }

    /**
     * Must be called before touch input, because it switches to matrix scaling and reads the image
     * size after layout.
     */
    public void init() {
        this.setScaleType(ScaleType.MATRIX);
        this.setImageMatrix(imageMatrix);
        this.setDrawingCacheEnabled(true);
        this.post(new SizeLoader(this));
    }

    /**
     * Stores the starting point of the drag in raw screen coordinates.
     */
    public void onDown(MotionEvent e) {
        downX = e.getRawX();
        downY = e.getRawY();
        touchMode = TouchMode.NONE;
    }

    public void onPointerDown(MotionEvent e) {
        // Zoom starts only when exactly two pointers are down.
        if (e.getPointerCount() == 2) {
            pinchX = e.getRawX();
            pinchY = e.getRawY();
            startSpacing = spacing(e);
            Log.i(TAG, "爽直按下" + startSpacing);
            touchMode = TouchMode.ZOOM;
        }
    }

    /**
     * 移动事件处理.
     *
     * @param e {@link android.view.MotionEvent}.
     */
    public void onMove(MotionEvent e) {
        if (touchMode == TouchMode.NONE) {
            // A drag is measured from the last applied point, and moves of 10px or less are
            // ignored as jitter.
            if (e.getPointerCount() > 1) return;
            float currentX = e.getRawX();
            float currentY = e.getRawY();
            float dx = currentX - downX;
            float dy = currentY - downY;
            float sqrt = FloatMath.sqrt(dx * dx + dy * dy);
            if (sqrt > 10) {
                // The translation is added to the existing matrix and the down point moves to the
                // current point, so each move adds only the distance since the last applied move.
                imageMatrix.postTranslate(dx, dy);
                this.setImageMatrix(imageMatrix);
                downX = currentX;
                downY = currentY;
            }
        }

        if (touchMode == TouchMode.ZOOM) {
            // If a finger lifts during a zoom, the mode falls back to dragging.
            if (e.getPointerCount() <= 1) {
                touchMode = TouchMode.NONE;
                return;
            }
            currentSpacing = spacing(e);
            float abs = currentSpacing - startSpacing;
            float updateSpacing = currentSpacing + abs;
            Log.i(TAG, "" + updateSpacing + "滑动时的距离");
            // 两指距离变化不小于20时才缩放
            if (Math.abs(abs) >= 20) {
                float factor =0.05f;
                // Example: going from 100px apart to 150px gives a scale of 1.5-0.05=1.45, applied
                // around the view centre, after which the current spacing becomes the new start.
                float scale = currentSpacing / startSpacing - factor;
                imageMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
                this.setImageMatrix(imageMatrix);
                startSpacing = currentSpacing;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Always returns true, so every gesture stays with this view.
        int count = e.getPointerCount();
        Log.i(TAG, "执行TouchEvent" + count);
        final int action = e.getAction();
        switch (action & e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.i(TAG, e.getAction() + "down" + count);
                onDown(e);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(e);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i(TAG, e.getAction() + "mode" + touchMode);
                onMove(e);
                break;
            case MotionEvent.ACTION_CANCEL:
                touchMode = TouchMode.NONE;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 计算二指距离.
     *
     * @param event {@link android.view.MotionEvent}.
     * @return 距离差.
     */
    float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }
}
