/*
 * Connects the two pull directions of a pull-to-refresh list to the fired-goods activity: pulling
 * down calls refresh and pulling up calls loadNextPage.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.Date;

class FiredPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final SourceOfGoodsFiredActivity activity;

	FiredPullListener(SourceOfGoodsFiredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The formatted current time is only logged; it plays no part in which data is loaded.
		String formatterString = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat dateformat = new SimpleDateFormat(formatterString);
		String datetime = dateformat.format(new Date());
		Log.e("DATETIME:", datetime);

		activity.refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		String formatterString = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat dateformat = new SimpleDateFormat(formatterString);
		String datetime = dateformat.format(new Date());
		Log.e("DATETIME:", datetime);

		activity.loadNextPage();
	}
}
