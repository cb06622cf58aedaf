/*
 * Shows one goods-source order whose fields all arrive as intent extras, and lets the driver grab
 * it by posting the order id, member id, offered freight and remark to the server. onCreate copies
 * the extras into fields and views. It then puts the screen in one of three states: dispatched,
 * already grabbed, or open. Only the open state gets a click listener on the grab button.
 * SourceOfGoodsFireHandler answers that request by writing straight into the fired flag and the
 * package-private views held here. On back press, returnResult sends the flag, the order id and
 * both edit texts back to the caller and finishes.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.util.AppUtils;

/**
 * 货源详情
 *
 */
public class SourceOfGoodsDetailActivity extends StatActivity implements View.OnClickListener {

    private static final String TAG = SourceOfGoodsDetailActivity.class
            .getSimpleName();
    TextView weightUnitView;
    TextView expectFreightView;
    TextView limitHoursView;
    TextView remarkView;
    TextView customerPhoneView;
    TextView customerPhoneTwoView;
    TextView customerNameView;

    /**
     * Grab button container. onCreate attaches its click listener only for an open order, and
     * SourceOfGoodsFireHandler removes it after an accepted grab, so no further grab can be sent
     * after one is accepted.
     */
    View fireView;
    View contactView;
    TextView fireTextView;

    String goodsName;
    String goodsOrigin;
    String goodsDestination;
    String exceptLength;
    String exceptLengthUnit;
    String exceptType;
    String shipDtPlan;
    String goodsWeight;
    String weightUnit;
    String expectFreight;
    String customerName;
    String expiryDays;
    String remark;
    String customerPhoneNum;
    /**
     * Compared with "1". Any other value, null included, counts as not yet grabbed.
     */
    String isPlaced;
    /**
     * Compared with "yes" and checked before isPlaced, so a dispatched order shows the dispatched
     * label even when isPlaced is also "1".
     */
    String isSendCar;
    /**
     * Earlier offer and remark for this order. They prefill the two edit fields, and null is shown
     * as empty.
     */
    String placeOffer;
    String placeRemark;

    String orderId;

    /**
     * Becomes true only when SourceOfGoodsFireHandler sees an accepted grab. It stays false for an
     * order that was already grabbed on entry, and returnResult passes it back as the "fired"
     * extra.
     */
    boolean fired = false;

    EditText fireFreightEdit;
    EditText fireRemarkEdit;

    TextView goodsNameView;
    TextView goodsOriginView;
    TextView goodsDestinationView;
    TextView exceptLengthView;
    TextView exceptLengthUnitView;
    TextView exceptTypeView;
    TextView shipDtPlanView;
    TextView goodsWeightView;

    ScrollView scrollView;

    TextView tag1View;
    TextView tag2View;
    TextView tag3View;
    TextView tag4View;
    TextView tag5View;
    TextView tag6View;

    /**
     * Read from the "flag" extra with default 0. The value 1 makes onCreate post
     * ScrollToBottomRunnableDetail on the scroll view.
     */
    int flag = 0;

    int pendingCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        goodsName = intent.getStringExtra("goodsName");
        goodsOrigin = intent.getStringExtra("goodsOrigin");
        goodsDestination = intent.getStringExtra("goodsDestination");
        exceptLength = intent.getStringExtra("except_length");
        exceptLengthUnit = intent.getStringExtra("except_length_unit");
        exceptType = intent.getStringExtra("except_type");
        shipDtPlan = intent.getStringExtra("shipDtPlan");
        goodsWeight = intent.getStringExtra("goodsWeight");
        weightUnit = intent.getStringExtra("weightUnit");
        expectFreight = intent.getStringExtra("expect_freight");
        isPlaced = intent.getStringExtra("isPlaced");
        isSendCar = intent.getStringExtra("isSendCar");
        expiryDays = intent.getStringExtra("expiryDays");
        remark = intent.getStringExtra("remark");
        customerPhoneNum = intent.getStringExtra("customerPhoneNum");
        customerName = intent.getStringExtra("customerName");
        placeOffer = intent.getStringExtra("place_offer");
        placeRemark = intent.getStringExtra("place_remark");
        orderId = intent.getStringExtra("orderId");

        // The layout must be set before the lookups below, because findViewById searches the
        // content view and returns null without one.
        setContentView(R.layout.sourceofgoods_detail);

        goodsNameView = (TextView) findViewById(R.id.goods_name);
        goodsOriginView = (TextView) findViewById(R.id.goods_origin);
        goodsDestinationView = (TextView) findViewById(R.id.goods_destination);
        exceptLengthView = (TextView) findViewById(R.id.except_length);
        exceptLengthUnitView = (TextView) findViewById(R.id.except_length_unit);
        exceptTypeView = (TextView) findViewById(R.id.except_type);
        shipDtPlanView = (TextView) findViewById(R.id.ship_dt_plan);
        goodsWeightView = (TextView) findViewById(R.id.goods_weight);
        weightUnitView = (TextView) findViewById(R.id.weight_unit);
        expectFreightView = (TextView) findViewById(R.id.expect_freight);
        customerNameView = (TextView) findViewById(R.id.customerName);
        limitHoursView = (TextView) findViewById(R.id.limitHours);
        remarkView = (TextView) findViewById(R.id.remark);
        customerPhoneView = (TextView) findViewById(R.id.customerPhoneNum);
        customerPhoneTwoView = (TextView) findViewById(R.id.customerPhoneNum_two);

        // TextView.setText treats a null extra as empty text, so a missing extra leaves a blank
        // field rather than failing.
        goodsNameView.setText(goodsName);
        goodsOriginView.setText(goodsOrigin);
        goodsDestinationView.setText(goodsDestination);
        exceptLengthView.setText(exceptLength);
        exceptLengthUnitView.setText(exceptLengthUnit);
        exceptTypeView.setText(exceptType);
        shipDtPlanView.setText(shipDtPlan);
        goodsWeightView.setText(goodsWeight);
        weightUnitView.setText(weightUnit);
        expectFreightView.setText(expectFreight);
        customerNameView.setText(customerName);
        limitHoursView.setText(expiryDays);
        remarkView.setText(remark);
        // A customer name longer than 6 characters puts the phone number in the second phone view
        // and makes it visible. Otherwise the number goes in the first view and the second keeps
        // its layout visibility. A missing name counts as short.
        if (customerName != null && customerName.length() > 6) {
            customerPhoneTwoView.setText(customerPhoneNum);
            customerPhoneTwoView.setVisibility(View.VISIBLE);
        } else {
            customerPhoneView.setText(customerPhoneNum);
        }

        fireFreightEdit = (EditText) findViewById(R.id.fire_freight);
        fireRemarkEdit = (EditText) findViewById(R.id.fire_remark);

        fireFreightEdit.setText(placeOffer == null ? "" : placeOffer);
        fireRemarkEdit.setText(placeRemark == null ? "" : placeRemark);

        fireView = findViewById(R.id.fire);
        contactView = findViewById(R.id.contact);
        contactView.setOnClickListener(this);
        fireTextView = (TextView) findViewById(R.id.fireText);

        scrollView = (ScrollView) findViewById(R.id.scrollview);

        // post queues the runnable on the UI thread, so it runs after onCreate returns, once the
        // scroll view has been given its content.
        if (flag == 1) {
            scrollView.post(new ScrollToBottomRunnableDetail(this));
        }

        tag1View = (TextView) findViewById(R.id.tag1);
        tag2View = (TextView) findViewById(R.id.tag2);
        tag3View = (TextView) findViewById(R.id.tag3);
        tag4View = (TextView) findViewById(R.id.tag4);
        tag5View = (TextView) findViewById(R.id.tag5);
        tag6View = (TextView) findViewById(R.id.tag6);
        // Each tag click copies that tag's text into the remark field. The locked states below
        // detach these listeners again.
        tag1View.setOnClickListener(this);
        tag2View.setOnClickListener(this);
        tag3View.setOnClickListener(this);
        tag4View.setOnClickListener(this);
        tag5View.setOnClickListener(this);
        tag6View.setOnClickListener(this);

        // State choice: "yes" in isSendCar wins, then "1" in isPlaced, and otherwise the order is
        // open. Both locked branches do the same things: disable the edit fields, restore their
        // normal background, clear focus and the hint, and detach the tag listeners. Neither
        // attaches the grab listener, so no request can start from this screen.
        if (isSendCar != null && isSendCar.equals("yes")) {
            fireTextView.setText("已派车");
            fireTextView.setTextColor(Color.WHITE);
            fireView.setBackgroundColor(Color.parseColor("#d7d7d7"));
            // Without the hint, an empty disabled freight field shows nothing instead of a prompt.
            fireFreightEdit.setHint(null);
            fireFreightEdit.clearFocus();
            fireRemarkEdit.clearFocus();
            fireFreightEdit.setEnabled(false);
            fireFreightEdit.setBackgroundResource(R.drawable.edittext_bg_normal);

            fireRemarkEdit.setEnabled(false);
            fireRemarkEdit.setBackgroundResource(R.drawable.edittext_bg_normal);

            tag1View.setOnClickListener(null);
            tag2View.setOnClickListener(null);
            tag3View.setOnClickListener(null);
            tag4View.setOnClickListener(null);
            tag5View.setOnClickListener(null);
            tag6View.setOnClickListener(null);

        } else if (isPlaced != null && isPlaced.equals("1")) {
            fireTextView.setText("已抢");
            fireTextView.setTextColor(Color.WHITE);
            fireView.setBackgroundColor(Color.parseColor("#d7d7d7"));
            fireFreightEdit.setHint(null);
            fireFreightEdit.clearFocus();
            fireRemarkEdit.clearFocus();
            fireFreightEdit.setEnabled(false);
            fireFreightEdit.setBackgroundResource(R.drawable.edittext_bg_normal);

            fireRemarkEdit.setEnabled(false);
            fireRemarkEdit.setBackgroundResource(R.drawable.edittext_bg_normal);

            tag1View.setOnClickListener(null);
            tag2View.setOnClickListener(null);
            tag3View.setOnClickListener(null);
            tag4View.setOnClickListener(null);
            tag5View.setOnClickListener(null);
            tag6View.setOnClickListener(null);
        } else {
            // Only an open order becomes grabbable; its clicks land in onClick under the fire
            // case.
            fireView.setOnClickListener(this);
        }

        // Both back controls receive this activity so their listeners can act on it.
        ImageView verdict = (ImageView) findViewById(R.id.more_back);
        verdict.setOnClickListener(new SourceDetailClickListener(this));

        TextView back_text = (TextView) findViewById(R.id.more_back_text);
        back_text.setOnClickListener(new SourceDetailClickListenerAlt(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. returnResult sets the result and then finishes on its
        // own.
        Log.e("back pressed", "back pressed");
        returnResult();
    }

    /**
     * Reuses the launching intent, which still holds every extra read in onCreate, adds the grab
     * outcome and the current edit texts, and finishes with result code 1001. The texts are sent
     * whether or not a grab was made. The edit fields must already exist, so this may only run
     * after onCreate.
     */
    public void returnResult() {
        Intent i = getIntent();
        i.putExtra("fired", fired);
        i.putExtra("orderId", orderId);
        i.putExtra("fire_freight", fireFreightEdit.getText().toString());
        i.putExtra("fire_remark", fireRemarkEdit.getText().toString());
        Log.e("fire_freight", fireFreightEdit.getText().toString());
        Log.e("fire_remark", fireRemarkEdit.getText().toString());
        Log.e("fired?", fired + " !");
        setResult(1001, i);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact:
                String customerPhone = customerPhoneNum;
                // ACTION_CALL dials at once instead of opening the dialer, which requires the
                // CALL_PHONE permission.
                Intent dialIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + customerPhone));
                startActivity(dialIntent);
                break;
            case R.id.fire:
                // Hides the soft keyboard first. getCurrentFocus is null when nothing has focus,
                // and then there is no keyboard to close.
                if (getCurrentFocus() != null)
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                RequestParams params = HttpRequestHelper.createParams();
                // One JSON object with the keys orderId, memberId, placeOffer and placeRemark is
                // serialized into a single "params" form field. The offer and remark are taken
                // from the edit fields as they stand at click time.
                JSONObject obj = new JSONObject();
                obj.put("orderId", orderId);
                String id = Mapplication.getAppModel().getMemberid();
                // With an empty member id nothing is sent and the user sees no message.
                if (!TextUtils.isEmpty(id)) {
                    obj.put("memberId", id);
                    obj.put("placeOffer", fireFreightEdit.getText().toString());
                    obj.put("placeRemark", fireRemarkEdit.getText().toString());
                    params.add("params", obj.toString());
                    Log.e("Request params:", obj.toString());
                    HttpRequestHelper
                            .sendRequest(this, AppUtils.buildBaseUrl(R.string.fire),
                                    params, new SourceOfGoodsFireHandler(this));

                }
                break;
            default:
                break;
            // These labels sit after default but still match normally, since the order of cases in
            // a switch does not matter. All six share one body.
            case R.id.tag1:
            case R.id.tag2:
            case R.id.tag3:
            case R.id.tag4:
            case R.id.tag5:
            case R.id.tag6:
                // Replaces the remark text with the tag's text rather than appending to it.
                fireRemarkEdit.setText(((TextView) v).getText());
                break;
        }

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
