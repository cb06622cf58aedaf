package com.valtevia.wuliu.activity;

import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RegisterActivity activity;

    PopupDismissListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onDismiss() {
        // The spacer view is hidden once the popup closes.
        this.activity.scrollOnlyView.setVisibility(View.GONE);
        Log.e("ondismiss", "" + this.activity.scrollOnlyView.getVisibility() + " visibility");
        Log.e("height", "" + this.activity.stepTwoScroll.getHeight());
        // Returns the scroll view to the top.
        this.activity.stepTwoScroll.fullScroll(View.FOCUS_UP);
    }
}
