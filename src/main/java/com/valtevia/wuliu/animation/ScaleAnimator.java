/*
 * Pulses a view by scaling both axes from 1 to 1.3 and back to 1 together, adding the two
 * animators to the base class's shared set.
 */
package com.valtevia.wuliu.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimator extends BaseAnimator {
    @Override
    protected void animateView(View target) {
        AnimatorSet set=getAnimatorSet();
        ObjectAnimator animatorY= ObjectAnimator.ofFloat(target,"scaleY",1f,1.3f,1f);
        ObjectAnimator animatorX= ObjectAnimator.ofFloat(target,"scaleX",1f,1.3f,1f);
        set.playTogether( animatorY,animatorX);
    }
}
