/*
 * Lists the camel posts of one member in a pull-to-refresh list. The member id comes from the
 * starting intent, built by createIntent, with a saved-state value as fallback. loadData creates
 * the page model, binds an adapter over its item list and starts LoadCamelsTask. The task fetches
 * the page from CamelListService off the main thread and merges the result into that same list
 * before notifying the adapter. Pulling from the top is handled by CamelMyRefreshListener, and
 * reaching the last item by CamelLoadMoreListener.
 */
package com.valtevia.wuliu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.cascade.model.pagemodel.UserCamelPageModel;
import com.valtevia.netservice.CamelListService;
import com.valtevia.wuliu.R;
import com.valtevia.wuliu.adapter.CamelListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主动分享的骆驼
 */
public class CamelMyActivity extends ViewStateActivity {


    /**
     * Builds the intent that opens this screen for one member; onCreate reads the id back under
     * the same key.
     */
    public static Intent createIntent(Context context, String memberId) {
        Intent intent = new Intent(context, CamelMyActivity.class);
        intent.putExtra(MEMBER_ID_EXTRA, memberId);
        return intent;
    }

    private static final String MEMBER_ID_EXTRA = "MEMBERID";
    static final String TAG = CamelMyActivity.class.getSimpleName();
    private PullToRefreshListView listView;
    private CamelListAdapter adapter;
    UserCamelPageModel pageModel;
    private String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            memberId = savedInstanceState.getString(MEMBER_ID_EXTRA);
        }
        Intent intent = getIntent();
        // An id in the intent overrides one from saved state. If neither exists, memberId stays
        // null and the service is called without a member id.
        if (intent != null) {
          String memberId = intent.getStringExtra(MEMBER_ID_EXTRA);
            if (memberId != null) {
                this.memberId = memberId;
            }
        }
        setContentView(R.layout.activity_usercamel);
        initViews();
        setListeners();
        loadData();
    }


    private void initViews() {
        //进行初始化
        listView = (PullToRefreshListView) findViewById(R.id.lv_usercamel_content);
        bindLoadingView(R.id.rl_loading);
        setContent(listView);
    }

    private void setListeners() {
        if (listView != null) {
            // Only a pull from the top refreshes; more items come through the last-item-visible
            // listener.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setOnLastItemVisibleListener(new CamelLoadMoreListener(this));
            listView.setOnRefreshListener(new CamelMyRefreshListener(this));
        }
    }

    private void loadData() {
        // A new page model is made on each call. If it has no items, an empty list is set, because
        // the adapter is given that same list object and sees every later change to it.
        pageModel = new UserCamelPageModel();
        if (pageModel.getItems() == null) {
            pageModel.setItems(new ArrayList<CamelListModel>());
        }

        adapter = new CamelListAdapter(this, pageModel.getItems(), null);
        listView.setAdapter(adapter);

        new LoadCamelsTask().execute(new UserCamelPageModel[]{pageModel});
    }

    /**
     * doInBackground runs fetchCamels on a worker thread with the page model given to execute.
     * onPostExecute then passes the returned list to showCamels on the main thread.
     */
    class LoadCamelsTask extends AsyncTask {


        @Override
        protected Object doInBackground(Object[] params) {
            return fetchCamels((UserCamelPageModel) params[0]);
        }

        @Override
        protected void onPostExecute(Object o) {
            showCamels((List) o);
        }

        protected List<CamelListModel> fetchCamels(UserCamelPageModel... params) {

            CamelListService service = new CamelListService();
            // Without a member id, the service is called with only the page number set.
            if (memberId != null) {
                service.setMemberId(memberId);
            }
            service.setPageNum(params[0].getPage());
            return service.getCamelList();
        }

        protected void showCamels(List<CamelListModel> data) {
            super.onPostExecute(data);

            // Ends the refresh animation before the null check, so it also stops when no data came
            // back.
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            if (data != null) {
                // Page 1 replaces the items, as after a pull to refresh; any other page appends.
                // The list object stays the same, so notifyDataSetChanged is enough for the
                // adapter.
                if (pageModel.getPage() == 1) {

                    Log.i(TAG, "post Execute" + data.size());
                    pageModel.getItems().clear();
                    pageModel.getItems().addAll(data);
                } else {
                    pageModel.getItems().addAll(data);
                }

                Log.i(TAG, pageModel.getItems().size() + "");
                showContent();
                listView.setVisibility(View.VISIBLE);

                adapter.notifyDataSetChanged();

            }


        }
    }
    private void readPage() {
        UserCamelPageModel pageModel = getPageModel();
        int page = pageModel.getPage();
    }

    private void setPageNumber(int page) {
        getPageModel().setPage(page);
    }

    private UserCamelPageModel getPageModel() {
        return pageModel;
    }

    private void setPageModel(UserCamelPageModel pageModel) {
        this.pageModel = pageModel;
    }

    /**
     * Finishes without setting a result.
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
