/*
 * Wraps fullScroll(FOCUS_DOWN) on RegisterActivity.stepTwoScroll in a Runnable. The move can then
 * be handed to anything that accepts a Runnable.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
    final RegisterActivity activity;

    ScrollToBottomRunnable(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        // Scrolls the step-two view to its bottom.
        this.activity.stepTwoScroll.fullScroll(View.FOCUS_DOWN);
    }
}
