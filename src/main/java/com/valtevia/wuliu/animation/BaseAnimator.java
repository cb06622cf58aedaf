/*
 * Base for view animations that share one AnimatorSet per instance. animate resets the view's
 * transform properties and lets the subclass add its animators to the set. start then applies the
 * stored duration and starts the set, so animate must come before start. Setters return this so
 * calls can be chained.
 */
package com.valtevia.wuliu.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * 动画基类
 */
public abstract  class BaseAnimator {
    public static final long DEFAULT_DURATION = 1000;
    /**
     * Kept in a field and applied to the set only in startAnimation, so a setDuration call takes
     * effect at the next start; the default is 1000 ms.
     */
    private long duration = DEFAULT_DURATION;
    private AnimatorSet animatorSet;

    public BaseAnimator() {
        animatorSet = new AnimatorSet();
    }

    protected abstract void animateView(View view);

    /**
     * Resetting first means each animation starts from an untransformed view, whatever an earlier
     * animation left behind.
     */
    public BaseAnimator animate(View view) {
        resetView(view);
        animateView(view);
        return this;
    }
    public void start(){
        startAnimation();
    }
    public void resetView(View target) {
        if (null != target) {
            target.setAlpha(1);
            target.setScaleX(1);
            target.setScaleY(1);
            target.setTranslationX(0);
            target.setTranslationY(0);
            target.setRotation(0);
            target.setRotationY(0);
            target.setRotationX(0);
            // The pivot is the view's measured centre, e.g. a 200 by 80 view pivots at (100, 40);
            // an unmeasured view has zero size and pivots at its top-left corner.
            target.setPivotX(target.getMeasuredWidth() / 2.0f);
            target.setPivotY(target.getMeasuredHeight() / 2.0f);
        }
    }



    public void startAnimation(){
        // AnimatorSet.setDuration applies this duration to every child animator, overriding their
        // own durations.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Unlike the duration, the delay goes straight to the set.
     */
    public BaseAnimator setStartDelay2(long delay) {
        getAnimatorSet().setStartDelay(delay);
        return this;
    }

    public long getStartDelay() {
        return animatorSet.getStartDelay();
    }

    public BaseAnimator addListener(Animator.AnimatorListener l) {
        animatorSet.addListener(l);
        return this;
    }

    public void cancel() {
        animatorSet.cancel();
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    public boolean isStarted() {
        return animatorSet.isStarted();
    }

    public void removeListener(Animator.AnimatorListener l) {
        animatorSet.removeListener(l);
    }

    public void removeAllListeners() {
        animatorSet.removeAllListeners();
    }
    /**
     * 设置插值器
     *
     * @param interpolator 插值器
     * @return 当前动画
     */
    public BaseAnimator setInterpolator(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }
    public long getDuration() {
        return duration;
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }



}
