/*
 * Lists the member's grabbed orders in a pull-to-refresh list that loads in both directions, and
 * lets the user wipe the whole record after a confirmation dialog. One items list is shared by the
 * adapter and every OrderLoadTask. onCreate loads page 1, refresh resets to page 1, and
 * loadNextPage works out the page from how many rows the adapter holds. Clearing starts in
 * onClick, which builds the dialog. clearRecords then posts the member id, and the reply goes to
 * SourceOfGoodsFiredClearHandler, which empties the adapter.
 */
package com.valtevia.wuliu.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.Task.OrderLoadTask;
import com.valtevia.wuliu.adapter.OrderListAdapter2;
import com.valtevia.wuliu.base.StatActivityAlt;
import com.valtevia.wuliu.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货源管理
 *
 */
public class SourceOfGoodsFiredActivity extends StatActivityAlt implements View.OnClickListener {

    private static final String LOG_TAG = "SOURCEOFGOODSACTIVITY";

    private ProgressDialog progressDialog;

    private PullToRefreshListView listView;
    OrderListAdapter2 adapter;
    /**
     * Never assigned in this class, so each OrderLoadTask receives 0.
     */
    private int loadFlag;
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;
    String pendingKey = null;

    TextView statusView;

    String unusedText;

    String memberId;

    /**
     * The same list instance is passed to the adapter and to each OrderLoadTask.
     */
    private List items = new ArrayList();

    Map itemMap = new HashMap();

    protected static final int DEFAULT_INDEX = 0;

    TextView noItemView;

    TextView clearView;

    /**
     * Holds only the latest clear request so onDestroy can cancel it; load tasks are not tracked.
     */
    RequestHandle requestHandle;

    com.valtevia.wuliu.ui.YesNoDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sourceofgoods_fired);

        noItemView = (TextView) findViewById(R.id.no_item);

        memberId = Mapplication.getAppModel().getMemberid();

        ImageView verdict = (ImageView) findViewById(R.id.more_back);
        verdict.setOnClickListener(new FiredBackListener(this));

        TextView back_text = (TextView) findViewById(R.id.more_back_text);
        back_text.setOnClickListener(new FiredBackListenerAlt(this));

        clearView = (TextView) findViewById(R.id.clear);
        clearView.setOnClickListener(this);

        adapter = new OrderListAdapter2(this, memberId, items);

        listView = (PullToRefreshListView) findViewById(R.id.source_of_goods_refresh_view);
        // BOTH enables pull-down and pull-up, and both are reported to FiredPullListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);

        FiredPullListener refreshListener = new FiredPullListener(this);
        listView.setOnRefreshListener(refreshListener);

        // Initial load of page 1 for the member id read above.
        new OrderLoadTask(items, page, listView, noItemView, adapter, loadFlag, 1)
                .execute(memberId, page + "");

    }

    public void refresh() {
        page = 1;
        new OrderLoadTask(items, page, listView, noItemView, adapter, loadFlag, 1)
                .execute(memberId, page + "");
    }

    public void loadNextPage() {
        // Assumes ten rows per page with integer division. With 23 rows, 23/10+1 gives page 3; 20
        // rows also give page 3, and an empty list gives page 1.
        page = adapter.getCount() / 10 + 1;
        new OrderLoadTask(items, page, listView, noItemView, adapter, loadFlag, 1)
                .execute(memberId, page + "");
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Cancels a clear request still in flight when the screen goes away; true allows
        // interrupting it.
        if (requestHandle != null) requestHandle.cancel(true);
        super.onDestroy();

    }

    public void clearRecords() {
        // confirmDialog is created in onClick, so this call must follow that dialog being shown.
        confirmDialog.dismiss();

        RequestParams params = HttpRequestHelper.createParams();
        JSONObject obj = new JSONObject();
        String id = Mapplication.getAppModel().getMemberid();
        // Without a member id the dialog is already closed and no request is sent.
        if (!TextUtils.isEmpty(id)) {
            obj.put("memberId", id);
            params.add("params", obj.toString());
            Log.e("Request params:", obj.toString());
            requestHandle = HttpRequestHelper.sendRequest(this, AppUtils.buildBaseUrl(R.string.fired_clear), params, new SourceOfGoodsFiredClearHandler(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                FiredClickListener clearConfirmListener = new FiredClickListener(this);
                // The dialog gets FiredClickListener as its listener and null as its third
                // argument.
                confirmDialog = new com.valtevia.wuliu.ui.YesNoDialog("清空将会删除抢单记录", "是否继续清空", null, clearConfirmListener);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTrsaction = fragmentManager.beginTransaction();
                fragmentTrsaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                confirmDialog.show(fragmentTrsaction, "re");
                break;
            default:
                break;
        }
    }

}
