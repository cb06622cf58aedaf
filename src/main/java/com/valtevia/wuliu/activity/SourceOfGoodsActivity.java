/*
 * Shows a paged list of goods sources filtered by criteria from the launching intent. The header
 * text views summarize the filters. The list is a PullToRefreshListView in BOTH mode, and its
 * refresh listener is given this activity. Every load runs an OrderLoadTask with the shared
 * goodsList, the adapter and a parameter array whose last element is the page number. reload
 * restarts at page 1, and loadNextPage works out the next page from the adapter's row count. A
 * result from the fire screen can update placement fields on the matching order.
 */
package com.valtevia.wuliu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtevia.wuliu.Task.OrderLoadTask;
import com.valtevia.wuliu.adapter.SourceOfGoodsAdapter;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.vo.TmsOrderVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SourceOfGoodsActivity extends StatActivity implements View.OnClickListener {
    private final static String LOG_TAG = "SOURCEOFGOODSACTIVITY";

    private PullToRefreshListView listView;

    TextView lengthView;
    TextView typeView;
    TextView loadView;
    TextView rangeView;
    TextView firedView;

    private ProgressDialog progressDialog;

    private int status;

    private SourceOfGoodsAdapter goodsAdapter;

    private String loadWeight;
    private String lengthFilter;

    protected static final int DEFAULT_REQUEST_CODE = 0;
    private int pageIndex = 1;

    private String origin = "";
    private String destination = "";
    private String vehicleLoad = "";
    private String vehicleLength = "";

    View conditionView;
    LinearLayout noItemLayout;
    String memberId;
    String unusedText;
    private String carType = "";

    String keyword = null;
    /**
     * The same list instance goes to the adapter and to every OrderLoadTask.
     */
    private List goodsList = new ArrayList();

    Map extras = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        // getStringExtra returns null for a missing extra. loadWeight, lengthFilter, carType,
        // origin and destination are dereferenced below, so the launcher must supply them.
        loadWeight = intent.getStringExtra("load");
        lengthFilter = intent.getStringExtra("length");
        memberId = intent.getStringExtra("memberId");
        carType = intent.getStringExtra("carType");
        origin = intent.getStringExtra("origin");
        destination = intent.getStringExtra("destination");
        vehicleLoad = intent.getStringExtra("vehicleLoad");
        vehicleLength = intent.getStringExtra("vehicleLength");

        setContentView(R.layout.sourceofgoods_activity);

        conditionView = findViewById(R.id.condition);
        conditionView.setOnClickListener(this);

        noItemLayout = (LinearLayout) findViewById(R.id.no_item);

        firedView = (TextView) findViewById(R.id.fired);
        firedView.setOnClickListener(this);

        ImageView back = (ImageView) findViewById(R.id.more_back);
        back.setOnClickListener(new SourceOfGoodsBackListener(this));

        TextView backText = (TextView) findViewById(R.id.more_back_text);
        backText.setOnClickListener(new SourceOfGoodsBackListenerAlt(this));

        lengthView = (TextView) findViewById(R.id.length);
        typeView = (TextView) findViewById(R.id.type);
        loadView = (TextView) findViewById(R.id.load);
        rangeView = (TextView) findViewById(R.id.range);

        // "不限" becomes a labelled default; for example, a carType of "不限" shows "车型不限".
        if (lengthFilter.equals("不限")) {
            lengthView.setText("车长不限");
        } else {
            lengthView.setText(lengthFilter);
        }

        if (carType.equals("不限")) {
            typeView.setText("车型不限");
        } else {
            typeView.setText(carType);
        }

        if (loadWeight.equals("不限")) {
            loadView.setText("载重不限");
        } else {
            loadView.setText(loadWeight);
        }
        // The branches below always overwrite this text. Origin "全国" with destination "全国" shows
        // "全国", and origin "全国" with destination X shows X. Otherwise hyphens are removed, so
        // "A-B" and "C" show "AB-C".
        rangeView.setText(origin + "-" + destination);
        if (origin.equals("全国")) {
            if (destination.equals("全国")) {
                rangeView.setText("全国");
            } else {
                rangeView.setText(destination);
            }

        } else {
            rangeView.setText(origin.replace("-", "") + "-" + destination.replace("-", ""));
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("loading……");

        goodsAdapter = new SourceOfGoodsAdapter(this, memberId, goodsList);

        listView = (PullToRefreshListView) findViewById(R.id.source_of_goods_refresh_view);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(goodsAdapter);
        listView.setOnRefreshListener(new SourceOfGoodsRefreshListener(this));

        // The parameter order is memberId, carType, origin, destination, vehicleLoad,
        // vehicleLength, then the page number as a string.
        new OrderLoadTask(goodsList, pageIndex, listView, noItemLayout, goodsAdapter, status, 1)
                .execute(new String[] { memberId, carType, origin, destination, vehicleLoad, vehicleLength,
                        "" + pageIndex });
    }

    public void reload() {
        // Restarts at page 1 for a full reload.
        pageIndex = 1;
        new OrderLoadTask(goodsList, pageIndex, listView, noItemLayout, goodsAdapter, status, 1)
                .execute(new String[] { memberId, carType, origin, destination, vehicleLoad, vehicleLength,
                        "" + pageIndex });
    }

    public void loadNextPage() {
        // Works out the page from the row count at 10 per page; for example, 20 rows gives page 3,
        // and so does 25 because of integer division.
        pageIndex = goodsAdapter.getCount() / 10 + 1;
        new OrderLoadTask(goodsList, pageIndex, listView, noItemLayout, goodsAdapter, status, 1)
                .execute(new String[] { memberId, carType, origin, destination, vehicleLoad, vehicleLength,
                        "" + pageIndex });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Both ids finish the activity.
        case R.id.condition:
        case R.id.button_back:
            finish();
            break;
        case R.id.fired:
            Intent intent = new Intent();
            intent.setClass(SourceOfGoodsActivity.this, SourceOfGoodsFiredActivity.class);
            // Opens the fire screen with request code 1001.
            startActivityForResult(intent, 1001);
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 1000 with resultCode 1001 is processed; every other result goes
        // straight to super.
        if (requestCode == 1000 && resultCode == 1001) {
            boolean fired = data.getBooleanExtra("fired", false);
            String orderId = data.getStringExtra("orderId");
            String fire_freight = data.getStringExtra("fire_freight");
            String fire_remark = data.getStringExtra("fire_remark");
            Log.e("fire_freight", fire_freight);
            Log.e("fire_remark", fire_remark);
            if (fired) {
                for (int i = 0; i < goodsAdapter.getCount(); i++) {
                    // orderId is compared with the string form of the order's integer id; for
                    // example, "42" matches 42. The loop stops at the first match.
                    if (orderId.equals("" + ((TmsOrderVO) goodsAdapter.getItem(i)).getOrderId().intValue())) {
                        ((TmsOrderVO) goodsAdapter.getItem(i)).setIsPlace("1");
                        ((TmsOrderVO) goodsAdapter.getItem(i)).setPlaceOffer(fire_freight);
                        ((TmsOrderVO) goodsAdapter.getItem(i)).setPlaceRemark(fire_remark);
                        // Notifies after the fields change so the row is redrawn with the new
                        // values.
                        goodsAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
