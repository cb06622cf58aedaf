/*
 * Turns a tap on a list row into a CamelDetailActivity launch, passing the tapped row's model and
 * waiting for a result on the owning activity.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valtevia.cascade.model.CamelListModel;

class CamelRingItemClickListener implements
        AdapterView.OnItemClickListener {
    final CamelRingActivity activity;

    CamelRingItemClickListener(CamelRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Log.i(CamelRingActivity.TAG, "click item");
        Intent intent = new Intent(activity, CamelDetailActivity.class);
        // The cast holds only while the list's adapter returns CamelListModel items; the model
        // travels under the key "data".
        intent.putExtra("data", (CamelListModel) parent
                .getAdapter().getItem(position));
        activity.startActivityForResult(intent, 0);
    }
}
