/*
 * After the group's first global layout, copies its height into upOffset and its width into
 * downOffset, then unregisters itself so later layouts leave those fields as they are.
 */
package com.valtevia.wuliu.ui;

import android.view.ViewTreeObserver;

class SizeCaptureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TranslateYViewGroup group;

    SizeCaptureListener(TranslateYViewGroup group) {
        this.group = group;
    }

    @Override
    public void onGlobalLayout() {
        group.upOffset = group.getHeight();
        group.downOffset = group.getWidth();
        group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
