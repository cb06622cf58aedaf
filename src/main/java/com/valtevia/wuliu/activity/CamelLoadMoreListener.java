/*
 * Loads the next page of the user's camel list when the last row becomes visible. It advances the
 * activity's shared page model and starts a LoadCamelsTask with it.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtevia.cascade.model.pagemodel.UserCamelPageModel;

class CamelLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final CamelMyActivity activity;

    CamelLoadMoreListener(CamelMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        Log.i(CamelMyActivity.TAG, "last item is visible");
        // The page is raised before the task starts, so the task sees the new number. Each
        // last-item event advances it by one more.
        this.activity.pageModel.setPage(this.activity.pageModel.getPage() + 1);
        this.activity.new LoadCamelsTask().execute(new UserCamelPageModel[]{this.activity.pageModel});
    }
}
