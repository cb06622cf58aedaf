package com.valtevia.wuliu.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.activity.CamelDetailActivity;

/**
 * Opens the post detail screen for the CamelListModel stored in the title view's tag.
 */
class ReplyDetailOpenListener implements View.OnClickListener {
    final CamelListAdapter owner;

    private final TextView titleView;

    ReplyDetailOpenListener(CamelListAdapter owner, TextView titleView) {
        this.owner = owner;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, CamelDetailActivity.class);
        intent.putExtra("data", (CamelListModel) titleView.getTag());
        // The fragment is weakly held; where the adapter has none (a member's page, the ring
        // screen) or it is gone, the adapter's context starts the detail.
        if (owner.fragmentRef != null && owner.fragmentRef.get() != null) {
            owner.fragmentRef.get().startActivityForResult(intent, 0);
        } else {
            owner.context.startActivity(intent);
        }
    }
}
