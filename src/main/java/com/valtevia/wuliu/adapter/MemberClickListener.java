/*
 * Opens a member's page from a list row, using the Integer member id stored in the tapped view's
 * tag.
 */
package com.valtevia.wuliu.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.valtevia.wuliu.activity.CamelMyActivity;

class MemberClickListener implements View.OnClickListener {
    final CamelListAdapter adapter;

    MemberClickListener(CamelListAdapter camelListAdapter) {
        adapter = camelListAdapter;
    }

    @Override
    public void onClick(View v) {
        // A tag of -1 marks a row with no member id, and that tap is only logged.
        if (((Integer) v.getTag()).intValue() != -1) {
            Intent i = CamelMyActivity.createIntent(adapter.context, String.valueOf(v.getTag()));
            adapter.context.startActivity(i);
        } else {
            Log.i(CamelListAdapter.TAG, "bbs memeberid is null");
        }
    }
}
