/*
 * Opens the member's own page, using the current member id, when the header avatar is tapped.
 */
package com.valtevia.wuliu.fragment;

import android.content.Intent;
import android.view.View;

import com.valtevia.wuliu.activity.CamelMyActivity;
import com.valtevia.wuliu.activity.Mapplication;

class CamelMyClickListener implements View.OnClickListener {
	final CamelRingFragment camelFragment;
	CamelMyClickListener(CamelRingFragment camelRingFragment) {
		camelFragment = camelRingFragment;
	}

	@Override
	public void onClick(View v) {
		// 跳至“我的”页面
		Intent intent = CamelMyActivity.createIntent(
				camelFragment.getActivity(),
				Mapplication.getAppModel().getMemberid());
		// Launched from the activity, so no result comes back to the fragment's onActivityResult.
		camelFragment.getActivity().startActivity(intent);
	}
}
