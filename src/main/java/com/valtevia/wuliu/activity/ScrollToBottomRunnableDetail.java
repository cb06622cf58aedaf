package com.valtevia.wuliu.activity;

class ScrollToBottomRunnableDetail implements Runnable {
    final SourceOfGoodsDetailActivity activity;

    ScrollToBottomRunnableDetail(SourceOfGoodsDetailActivity sourceOfGoodsDetailActivity) {
        this.activity = sourceOfGoodsDetailActivity;
    }

    @Override
    public void run() {
        // 130 is View.FOCUS_DOWN, scrolling the detail view to its bottom.
        this.activity.scrollView.fullScroll(130);
    }
}
