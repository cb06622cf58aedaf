package com.valtevia.wuliu.activity;

import android.util.Log;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RegisterActivity activity;

    PopupDismissListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onDismiss() {
        // 8 is View.GONE; the spacer view is hidden once the popup closes.
        this.activity.scrollOnlyView.setVisibility(8);
        Log.e("ondismiss", "" + this.activity.scrollOnlyView.getVisibility() + " visibility");
        Log.e("height", "" + this.activity.stepTwoScroll.getHeight());
        // 33 is View.FOCUS_UP, returning the scroll view to the top.
        this.activity.stepTwoScroll.fullScroll(33);
    }
}
