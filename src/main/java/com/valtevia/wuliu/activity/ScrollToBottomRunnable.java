package com.valtevia.wuliu.activity;

class ScrollToBottomRunnable implements Runnable {
    final RegisterActivity activity;

    ScrollToBottomRunnable(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN, scrolling the step-two view to its bottom.
        this.activity.stepTwoScroll.fullScroll(130);
    }
}
