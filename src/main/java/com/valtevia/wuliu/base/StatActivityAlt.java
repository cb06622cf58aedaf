/*
 * Has the same analytics hooks as StatActivity, but calls StatService.onResume before ZhugeSDK's a
 * on resume. Both run before super.onResume, while StatService.onPause runs after super.onPause.
 */
package com.valtevia.wuliu.base;

import android.support.v4.app.FragmentActivity;

import com.baidu.mobstat.StatService;
import com.zhuge.analysis.stat.ZhugeSDK;

public class StatActivityAlt extends FragmentActivity {
	
	@Override
	protected void onResume() {
		StatService.onResume(this);
		ZhugeSDK.getInstance().a(getApplicationContext());
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		ZhugeSDK.getInstance()
				.b(getApplicationContext());
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
