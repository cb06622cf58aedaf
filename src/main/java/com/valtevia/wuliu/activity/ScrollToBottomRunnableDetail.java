/*
 * Wraps fullScroll(FOCUS_DOWN) on SourceOfGoodsDetailActivity.scrollView in a Runnable. The scroll
 * can then be queued wherever a Runnable is accepted.
 */
package com.valtevia.wuliu.activity;

import android.view.View;

class ScrollToBottomRunnableDetail implements Runnable {
    final SourceOfGoodsDetailActivity activity;

    ScrollToBottomRunnableDetail(SourceOfGoodsDetailActivity sourceOfGoodsDetailActivity) {
        this.activity = sourceOfGoodsDetailActivity;
    }

    @Override
    public void run() {
        // Scrolls the detail view to its bottom.
        this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
