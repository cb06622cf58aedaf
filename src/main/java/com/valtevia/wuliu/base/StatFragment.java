/*
 * Fragment version of the analytics hooks: StatService gets the fragment itself, and ZhugeSDK's a
 * and b get the host activity's application context, so these callbacks need getActivity() to be
 * non-null.
 */
package com.valtevia.wuliu.base;

import android.support.v4.app.Fragment;

import com.baidu.mobstat.StatService;
import com.zhuge.analysis.stat.ZhugeSDK;

public class StatFragment extends android.support.v4.app.Fragment {

	@Override
	public void onResume() {
		ZhugeSDK.getInstance().a(getActivity().getApplicationContext());
		StatService.onResume(this);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		ZhugeSDK.getInstance()
				.b(getActivity().getApplicationContext());
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
