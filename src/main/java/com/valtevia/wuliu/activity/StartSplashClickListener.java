/*
 * Click handler that logs and then asks the navigate activity to start the splash screen and
 * finish itself.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;
import android.view.View;

class StartSplashClickListener implements View.OnClickListener {

	final NavigateActivity activity;

	StartSplashClickListener(NavigateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        Log.e(NavigateActivity.TAG, "Start Splash");
        activity.startSplashAndFinish();
	}
}
