/*
 * Opens the detail screen for a tapped feed item. The item goes in the "data" extra, and the
 * screen is started for a result so the fragment can put the edited item back into its list.
 */
package com.valtevia.wuliu.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.activity.CamelDetailActivity;

class CamelItemClickListener implements AdapterView.OnItemClickListener {
	final CamelRingFragment camelFragment;

	CamelItemClickListener(CamelRingFragment camelRingFragment) {
		camelFragment = camelRingFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i(CamelRingFragment.TAG, "click item");
		// 转到相应详情页
		Intent intent = new Intent(camelFragment.getActivity(),
				CamelDetailActivity.class);
		intent.putExtra("data",
				(CamelListModel) parent.getAdapter()
						.getItem(position));
		// Started from the fragment, not its activity, so the REQUEST_DETAIL result arrives in
		// CamelRingFragment.onActivityResult. That method replaces the list entry that has the
		// same bbs id.
		camelFragment.startActivityForResult(intent,
				CamelRingFragment.REQUEST_DETAIL);

	}
}
