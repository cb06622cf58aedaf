package com.valtevia.wuliu.animation;

import android.view.View;

/**
 * 应用动画类
 */
public class AnimationApplier {
    /**
     * 应用动画
     * @param view 要应用动画的view
     * @param baseAnimator 动画
     * @return 传入的动画
     */
    public static BaseAnimator apply(View view,BaseAnimator baseAnimator){
        // Only builds the animators into the set; the caller still has to call start.
        baseAnimator.animate(view);
        return baseAnimator;
    }
}
