/*
 * Shows one transport order received through the launching intent, lets the user call the shipper
 * or consignee, open a map for either address, record discharge through a dialog fragment, and
 * upload up to five receipt photos. onCreate reads the order, initPullRefresh finds the views and
 * builds the image adapter around the receiptPaths list, and only then does bindOrder fill the
 * views. receiptPaths is shared by the adapter, the picker results and the upload step, while
 * uploadParams is filled on the upload click and read by UploadTask in the background. Each time
 * the order changes, setRefreshResult stores it with its list position as the activity result for
 * the caller.
 */
package com.valtevia.wuliu.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.valtevia.wuliu.adapter.ImagesAdapter;
import com.valtevia.wuliu.base.StatActivityAlt;
import com.valtevia.wuliu.fragment.DisChargeFragment;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.ui.CenteredImageSpan;
import com.valtevia.wuliu.ui.MessageDialogFragment;
import com.valtevia.wuliu.ui.PicPickerDialog;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.DateUtils2;
import com.valtevia.wuliu.util.ImageUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.ToastUtils;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import org.apache.http.Header;

import java.io.File;
import java.net.ConnectException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for every interactive view itself and implements DisChargeCallback, so the
 * discharge dialog reports back through onStatusChanged.
 */
public class OrderDetailsActivity extends StatActivityAlt implements View.OnClickListener,
        DisChargeFragment.DisChargeCallback {
    static final String TAG = OrderDetailsActivity.class.getSimpleName();

    /**
     * Intent keys read in onCreate and written back in setRefreshResult. Callers must use these
     * constants, because the position key string is matched exactly.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_POSITION = "positon";
    private TextView originAddressView;
    private TextView customerNameView;
    private TextView customerPhoneView;
    private TextView shipDatePlanView;
    private TextView consigneePhoneView;
    private TextView consigneeNameView;
    private Button dischargeButton;
    private ImageView consigneePhoneIcon;
    private ImageView customerPhoneIcon;
    private TextView consigneeCompanyTitleView;
    private TextView consigneeCompanyView;
    private TextView destinationAddressView;
    private RelativeLayout consigneeCompanyLayout;
    private TextView orderCodeView;
    private TextView goodsNameView;
    private TextView goodsWeightView;
    private TextView weightSeparatorView;
    private TextView customerCompanyTitleView;
    private TextView customerCompanyView;
    private RelativeLayout customerCompanyLayout;
    private TextView statusView;
    private Button uploadButton;
    private GridView picGridView;
    private TextView chargeUnitView;
    private TextView goodsQuantityView;
    private TextView goodsQuantityUnitView;
    private TextView limitDaysView;
    private TextView limitDaysTitleView;

    /**
     * Replaced by the intent extra in onCreate, by server replies in requestOrderDetail and
     * UploadTask, and by the edit-pictures result. The initial instance is only a placeholder
     * until onCreate runs.
     */
    TmsOrderListVO order = new TmsOrderListVO();
    /**
     * Row position from the caller. It is never changed here and is echoed back unchanged so the
     * caller can update the matching row.
     */
    private int position;
    PullToRefreshScrollView refreshView;
    private ImagesAdapter picAdapter;
    /**
     * Holds both receipt values taken from the order's elec_receipt fields and local file paths
     * picked by the user. The upload click tells them apart by the "elec_receipt" substring. The
     * same instance is handed to ImagesAdapter, so it is changed in place with clear and add.
     */
    private List<String> receiptPaths = new ArrayList<>();
    /**
     * Path of the photo being captured. It is read when the REQUEST_CAMERA result arrives, and
     * that result is ignored if this is empty.
     */
    String cameraFilePath;

    private ArrayList<String> selectedPaths;
    private UploadTask uploadTask;
    private ProgressDialog progressDialog;

    MessageDialogFragment resultDialog;
    PicPickerDialog picSelectDialog;

    /**
     * Maps the keys elec_receipt1 to elec_receipt5 to a Bitmap or null. The upload click writes
     * all five keys before UploadTask sends them.
     */
    Map uploadParams = new HashMap<String, Bitmap>();
    /**
     * Carries orderId and memberId with the image upload. Both keys are overwritten on each
     * upload.
     */
    Map requestParams = new HashMap();

    /**
     * Message produced by the background upload step and shown in the result dialog.
     */
    private String pendingMessage ;
    private RelativeLayout customerPhoneLayout;
    private TextView customerPhoneView1;
    private RelativeLayout consigneePhoneLayout;
    private TextView consigneePhoneView1;

    /**
     * Camera capture request code. Gallery picks use the literal 5 in onActivityResult, and
     * REQUEST_EDIT_PICS is used for the picture editor's result.
     */
    protected static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_EDIT_PICS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initPullRefresh must run before bindOrder, because it looks up every view and creates
        // the adapter that bindOrder attaches.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        Intent intent = getIntent();
        order = intent.getParcelableExtra(EXTRA_DATA);
        position = intent.getIntExtra(EXTRA_POSITION, 0);
        ImageButton backImage = (ImageButton) findViewById(R.id.more_back);
        backImage.setOnClickListener(new OrderDetailsBackListener(this));
        TextView finishText = (TextView) findViewById(R.id.more_back_text);
        finishText.setOnClickListener(new OrderDetailsFinishListener(this));

        initPullRefresh();
        bindOrder();
    }

    /**
     * Writes every field of the current order into the views. It runs again after a pull refresh
     * and after a successful upload, so each branch sets both visible and hidden states instead of
     * relying on the layout defaults.
     */
    public void bindOrder() {
        Log.i(TAG, order.getOrder_status() + "");
        orderCodeView.setText(order.getOrder_code());// 运单号
        goodsNameView.setText(order.getGoods_name()); // 货品名称
        goodsWeightView.setText(order.getGoods_weight() + ""); // 货品重量
        chargeUnitView.setText(order.getCharge_unit()); // 计量单位
        // The quantity, its unit and the separator appear only for a positive quantity. INVISIBLE
        // keeps their space, so the weight text does not shift.
        if( order.getGoods_quantity() > 0){ //货品数量
            goodsQuantityView.setText(order.getGoods_quantity() + "");
            weightSeparatorView.setVisibility(View.VISIBLE);
            goodsQuantityView.setVisibility(View.VISIBLE);
            goodsQuantityUnitView.setVisibility(View.VISIBLE);
        }else {
            weightSeparatorView.setVisibility(View.INVISIBLE);
            goodsQuantityView.setVisibility(View.INVISIBLE);
            goodsQuantityUnitView.setVisibility(View.INVISIBLE);
        }

        // 运单状态（2：已接单；3：已完成；4：已取消；5：已卸货）
        if (order.getOrder_status() == 2) {
            // For status 2 the discharge button keeps its layout text and gets the green
            // background. Every other status writes the status name onto the button and grays it.
            // The upload button is grayed for status 3 and for any status outside 2, 3 and 5, but
            // is left as is for 5.
            statusView.setText(order.getOrder_status_name());
            statusView.setTextColor(0xFFFF8200);
            dischargeButton.setBackgroundResource(R.drawable.making_call_button_green_seletor);
            // 已完成
        } else if (order.getOrder_status() == 3) {
            statusView.setText(order.getOrder_status_name());
            statusView.setTextColor(0xFFFF8200);
            dischargeButton.setText(order.getOrder_status_name());
            dischargeButton.setBackgroundResource(R.drawable.making_call_button_gray_seletor);
            uploadButton.setBackgroundResource(R.drawable.making_call_button_gray_seletor);
            // 已卸货
        } else if (order.getOrder_status() == 5) {
            statusView.setText(order.getOrder_status_name());
            statusView.setTextColor(0xFFFF8200);
            dischargeButton.setText(order.getOrder_status_name());
            dischargeButton.setBackgroundResource(R.drawable.making_call_button_gray_seletor);
        } else {
            statusView.setText(order.getOrder_status_name());
            statusView.setTextColor(0xFF898989);
            dischargeButton.setText(order.getOrder_status_name());
            dischargeButton.setBackgroundResource(R.drawable.making_call_button_gray_seletor);
            uploadButton.setBackgroundResource(R.drawable.making_call_button_gray_seletor);
        }
        dischargeButton.setOnClickListener(this);

        // 货物计划日期（预计发货日期）
        shipDatePlanView.setText(DateUtils2.formatDate(order.getShip_dt_plan(), "yyyy-MM-dd HH:mm"));

        // A positive limit is shown with the 天 suffix, for example 3 becomes "3天". Zero or less
        // hides both the title and the value.
        if( order.getLimit_days() > 0){ //限时时长
            limitDaysView.setText(order.getLimit_days() + "天");
        }else {
            limitDaysTitleView.setVisibility(View.INVISIBLE);
            limitDaysView.setVisibility(View.INVISIBLE);
        }
        // A shipper name of up to six characters after trimming keeps the phone inline in
        // customerPhoneView. A longer name moves the phone to the separate customerPhoneLayout
        // row. Both phone views always receive the number, so either layout shows it.
        if(order.getCustomer_name().trim().length() <=6 ){
            customerPhoneLayout.setVisibility(View.GONE);
            customerPhoneView.setVisibility(View.VISIBLE);
            // 发货人姓名
            customerNameView.setText(order.getCustomer_name());
            customerPhoneView.setText(order.getCustomer_phone_num());
            customerPhoneView1.setText(order.getCustomer_phone_num());
        }else{
            customerPhoneLayout.setVisibility(View.VISIBLE);
            customerPhoneView.setVisibility(View.GONE);
            // 发货人姓名
            customerNameView.setText(order.getCustomer_name());
            customerPhoneView.setText(order.getCustomer_phone_num());
            customerPhoneView1.setText(order.getCustomer_phone_num());

        }

        // 公司名称
        if (order.getCustomer_company() != null) {
            customerCompanyView.setText(order.getCustomer_company());
            customerCompanyLayout.setVisibility(View.VISIBLE);
        } else {
            customerCompanyLayout.setVisibility(View.GONE);
        }

        // 地理位置
        ImageSpan imgSpan = new CenteredImageSpan(this, R.drawable.origin_logo);
        Log.i(TAG, imgSpan.getDrawable().getMinimumHeight() + "");

        // 设置图片 重力居中
        StringBuffer buffer = new StringBuffer("");
        //切割出地址
        if(order.getOrigin().trim().contains(" ")){
            String[] destin = order.getOrigin().trim().trim().split(" ");
            if(destin.length > 1){
                buffer.append(destin[0].trim())
                        .append(destin[1].trim())
                        .append(order.getOrigin_address().trim());
            }else {
                buffer.append(destin[0].trim()).append(order.getOrigin_address().trim());
            }
        }else if(order.getOrigin().contains("-")) {
            String[] destin = order.getOrigin().trim().trim().split("-");
            if(destin.length > 1){
                buffer.append(destin[0].trim())
                        .append(destin[1].trim())
                        .append(order.getOrigin_address().trim());
            }else {
                buffer.append(destin[0].trim()).append(order.getOrigin_address().trim());
            }
        }else {
            buffer.append(order.getOrigin().trim()).append(order.getOrigin_address().trim());
        }

        // Appends three backspace characters so the icon span can take the last one. The icon then
        // trails the address text.
        SpannableString spannableString = new SpannableString(buffer.toString() + "\b\b\b");
        // 用ImageSpan替换最后一个字符
        spannableString.setSpan(imgSpan, spannableString.length() - 1, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        originAddressView.setText(spannableString);
        // Tapping the origin address opens the map screen through onClick.
        originAddressView.setOnClickListener(this);

        // Applies the same six-character rule as the shipper block to the consignee name and phone
        // rows.
        if(order.getConsignee_name().trim().length() <=6 ){
            consigneePhoneLayout.setVisibility(View.GONE);
            consigneePhoneView.setVisibility(View.VISIBLE);
            // 收货人姓名
            consigneeNameView.setText(order.getConsignee_name());
            consigneePhoneView.setText(order.getConsignee_phone_num());
            consigneePhoneView1.setText(order.getConsignee_phone_num());
        }else{
            consigneePhoneLayout.setVisibility(View.VISIBLE);
            consigneePhoneView.setVisibility(View.GONE);
            // 收货人姓名
            consigneeNameView.setText(order.getConsignee_name());
            consigneePhoneView.setText(order.getConsignee_phone_num());
            consigneePhoneView1.setText(order.getConsignee_phone_num());
        }
        // 收货人
        consigneeNameView.setText(order.getConsignee_name());
        consigneePhoneView.setText(order.getConsignee_phone_num());
        // 公司名称
        if (order.getConsignee_company() != null) {
            consigneeCompanyView.setText(order.getConsignee_company());
            consigneeCompanyLayout.setVisibility(View.VISIBLE);
        } else {
            consigneeCompanyLayout.setVisibility(View.GONE);
        }

        // 收货地址
        CenteredImageSpan dimgSpan = new CenteredImageSpan(this, R.drawable.destination_logo);
        // 设置图片 重力居中
        StringBuffer dbuffer = new StringBuffer("");

        // 切割出词组和地址

        if(order.getDestination().trim().contains(" ")){
            String[] destin = order.getDestination().trim().trim().split(" ");
            if(destin.length > 1){
                dbuffer.append(destin[0].trim())
                        .append(destin[1].trim())
                        .append(order.getDestination_address().trim());
            }else {
                dbuffer.append(destin[0].trim()).append(order.getDestination_address().trim());
            }
        }else if(order.getDestination().contains("-")){
            String[] destin = order.getDestination().trim().trim().split("-");
            if(destin.length > 1){
                dbuffer.append(destin[0].trim())
                        .append(destin[1].trim())
                        .append(order.getDestination_address().trim());
            }else {
                dbuffer.append(destin[0].trim()).append(order.getDestination_address().trim());
            }
        }else {
            dbuffer.append(order.getDestination().trim()).append(order.getDestination_address().trim());
        }
        // Adds the same trailing placeholder, and the destination icon replaces its last
        // character.
        SpannableString dspannableString = new SpannableString(dbuffer.toString() + "\b\b\b");
        // 用ImageSpan替换最后一个字符
        dspannableString.setSpan(dimgSpan, dspannableString.length() - 1, dspannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        destinationAddressView.setText(dspannableString);
        destinationAddressView.setOnClickListener(this);


        uploadButton.setOnClickListener(this); // 上传按钮
        customerPhoneIcon.setOnClickListener(this);
        consigneePhoneIcon.setOnClickListener(this);


        // Clears in place because the adapter holds this list. Any local paths not yet uploaded
        // are dropped on every rebind.
        if (receiptPaths != null && receiptPaths.size() > 0) {
            receiptPaths.clear();
        }
        // Adds each non-blank receipt field in slot order, so gaps collapse. For example, if only
        // receipt1 and receipt3 are set, the list becomes [receipt1, receipt3].
        if (order.getElec_receipt1()!= null && ! order.getElec_receipt1().trim().equals("")) {
            receiptPaths.add(order.getElec_receipt1());

        }
        if (order.getElec_receipt2()!= null && ! order.getElec_receipt2().trim().equals("")) {
            receiptPaths.add(order.getElec_receipt2());
        }
        if (order.getElec_receipt3()!= null && ! order.getElec_receipt3().trim().equals("")) {
            receiptPaths.add(order.getElec_receipt3());

        }
        if (order.getElec_receipt4()!= null && ! order.getElec_receipt4().trim().equals("")) {
            receiptPaths.add(order.getElec_receipt4());
        }
        if (order.getElec_receipt5()!= null && ! order.getElec_receipt5().trim().equals("")) {
            receiptPaths.add(order.getElec_receipt5());
        }
        for (int i = 0; i < receiptPaths.size(); i++) {

            System.out.println(receiptPaths.get(i));
        }
        // Reattaches the same adapter so the grid redraws from the refilled list.
        picGridView.setAdapter(picAdapter);


    }

    /**
     * Pulling from the top triggers OrderRefreshListener. The adapter receives the order object
     * held at this moment, along with the shared receiptPaths list.
     */
    private void initPullRefresh() {
        refreshView = (PullToRefreshScrollView) findViewById(R.id.scoll);
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new OrderRefreshListener(this));
        findViews();
        picAdapter = new ImagesAdapter(this, order, receiptPaths, new OrderAdapterCallback(this));

    }

    /**
     * Looks up every view that bindOrder writes. Each id must be present in
     * activity_order_details, or the first write to that view fails.
     */
    private void findViews() {
        orderCodeView = (TextView) findViewById(R.id.tv_order_code);
        statusView = (TextView) findViewById(R.id.tv_order_status);
        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        goodsWeightView = (TextView) findViewById(R.id.tv_goods_weight);
        weightSeparatorView = (TextView) findViewById(R.id.tv_weight_vertical_bar);
        chargeUnitView = (TextView) findViewById(R.id.tv_charge_unit) ;
        goodsQuantityView = (TextView) findViewById(R.id.tv_goods_quantity);
        goodsQuantityUnitView = (TextView) findViewById(R.id.tv_goods_quantity_unit);
        dischargeButton = (Button) findViewById(R.id.btn_discharge);

        shipDatePlanView = (TextView) findViewById(R.id.tv_ship_dt_plan);
        limitDaysTitleView = (TextView) findViewById(R.id.tv_limit_days_tx);
        limitDaysView = (TextView) findViewById(R.id.tv_limit_days);
        customerPhoneLayout = (RelativeLayout) findViewById(R.id.rl_customer_phone);
        customerPhoneView1 = (TextView) findViewById(R.id.tv_customer_phone_num1);
        customerNameView = (TextView) findViewById(R.id.tv_customer_name);
        customerPhoneView = (TextView) findViewById(R.id.tv_customer_phone_num);

        customerCompanyTitleView = (TextView) findViewById(R.id.tv_customer_company_tx);
        customerCompanyView = (TextView) findViewById(R.id.tv_customer_company);
        customerCompanyLayout = (RelativeLayout) findViewById(R.id.rl_customer_company);
        originAddressView = (TextView) findViewById(R.id.tv_origin_address);
        consigneePhoneLayout = (RelativeLayout) findViewById(R.id.rl_consignee_phone);
        consigneePhoneView1 = (TextView) findViewById(R.id.tv_consignee_phone_num1);
        consigneeNameView = (TextView) findViewById(R.id.tv_consignee_name);
        consigneePhoneView = (TextView) findViewById(R.id.tv_consignee_phone_num);

        consigneeCompanyTitleView = (TextView) findViewById(R.id.tv_consignee_company_tx);
        consigneeCompanyView = (TextView) findViewById(R.id.tv_consignee_company);
        destinationAddressView = (TextView) findViewById(R.id.tv_destination_address);

        customerPhoneIcon = (ImageView) findViewById(R.id.iv_customer_phone);
        consigneePhoneIcon = (ImageView) findViewById(R.id.iv_consignee_phone);
        consigneeCompanyLayout = (RelativeLayout) findViewById(R.id.rl_consignee_company);
        picGridView = (GridView) findViewById(R.id.gv_pic);
        uploadButton = (Button) findViewById(R.id.btn_upload);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int code = intent.getIntExtra("code", -1);
        switch (code) {
            case 100: //选择图片
                selectedPaths = intent.getStringArrayListExtra("paths");
                if (receiptPaths == null) {
                    receiptPaths = new ArrayList<String>();
                }
                for (int i = 0; i < selectedPaths.size(); i++) {
                    String path = selectedPaths.get(i);
                    if (!receiptPaths.contains(path) ) {
                        if(  receiptPaths.size() >= 5){
                            ToastUtils.showShort(this, "最多只能添加五张照片");
                            break;
                        }
                        receiptPaths.add(path);
                    }
                }
                refreshPicAdapter();
                break;
        }
    }

    /**
     * Sends the order id only when a member id is stored; otherwise no request is made.
     */
    public void requestOrderDetail() {

        RequestParams params = HttpRequestHelper.createParams();
        JSONObject serverParams = new JSONObject();

        if (!TextUtils.isEmpty(Mapplication.getAppModel().getMemberid())) {
            serverParams.put("orderId", order.getOrder_id());
            params.add("params", serverParams.toString());
            HttpRequestHelper.sendRequest(
                    this,
                    AppUtils.buildBaseUrl(R.string.orderDetailUrl),
                    params,
                    new DialogTextHttpResponseHandler(OrderDetailsActivity.this) {
                        @Override
                        public void onWtSuccess(int statusCode, Header[] headers, String responseString) {
                            System.out.print(responseString);
                            // The reply is a JSON array. Its first object carries a "result" flag,
                            // a "value" array and a "message".
                            JSONObject json = JSONArray.parseArray(responseString).getJSONObject(0);
                            JSONArray array = json.getJSONArray("value");
                            if (json.getBooleanValue("result") && array != null && array.size() > 0) {
                                // Replaces the order with the first element of "value", redraws
                                // the screen and reports the change with isRefresh false.
                                order = JSONArray.parseObject(array.get(0).toString(), TmsOrderListVO.class);
                                bindOrder();
                                setRefreshResult(false);
                            } else {
                                ToastUtils.showShort(OrderDetailsActivity.this, json.getString("message"));
                            }
                        }

                        // Routes the handler's completion hook to the activity so the pull
                        // indicator is dismissed.
                        @Override
                        protected void onReloadFinished() {
                            OrderDetailsActivity.this.onReloadFinished();
                        }
                    });
        }
    }
    /**
     * Ends the pull-to-refresh animation.
     */
    public void onReloadFinished() {
        refreshView.onRefreshComplete();
    }
    /**
     * ACTION_CALL starts the call directly rather than opening the dialer, so it needs the
     * CALL_PHONE permission.
     */
    public void callPhone(String phone) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_discharge:
                // Discharge proceeds only for status 2. Statuses 3, 4 and 5 show a toast, and any
                // other status does nothing.
                if (order.getOrder_status() == 3) {
                    ToastUtils.showShort(this, "运单已完成");
                    break;
                } else if (order.getOrder_status() == 4) {
                    ToastUtils.showShort(this, "运单已取消");
                    break;
                } else if (order.getOrder_status() == 5) {
                    ToastUtils.showShort(this, "运单已卸货");
                    break;
                } else if (order.getOrder_status() == 2) {
                    // Create the fragment and show it as a dialog.
                    DisChargeFragment newFragment = new DisChargeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order", order);
                    newFragment.setArguments(bundle);
                    newFragment.setListener(this);
                    newFragment.show(getSupportFragmentManager(), "d");
                }

                break;

            case R.id.iv_customer_phone://一键拨话

                // A null or empty number shows a toast instead of calling.
                if (order.getCustomer_phone_num() == null || order.getCustomer_phone_num().equals("")) {
                    ToastUtils.showShort(this, "暂无发货人电话");
                    return;
                }
                callPhone(order.getCustomer_phone_num());
                break;

            case R.id.tv_origin_address:// 发货地址
                Intent intent = new Intent(this, MapLocationActivity.class);
                Bundle bundle = new Bundle();
                // The type field tells the map screen which address to show. It is set on the
                // shared order, so it stays set afterwards.
                order.setType("origin");

                bundle.putParcelable("tmsOrder", order);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.iv_consignee_phone:
                if (order.getConsignee_phone_num() == null || order.getConsignee_phone_num().equals("")) {
                    ToastUtils.showShort(this, "暂无收货人电话");
                    return;
                }

                callPhone(order.getConsignee_phone_num());
                break;

            case R.id.tv_destination_address://收货人地址
                Intent itnt = new Intent(this, MapLocationActivity.class);
                Bundle bd = new Bundle();
                order.setType("destination");
                bd.putParcelable("tmsOrder", order);
                itnt.putExtras(bd);
                startActivity(itnt);
                break;

            case R.id.btn_upload:
                // Uploading is refused for completed (3) and cancelled (4) orders. Discharged
                // orders (5) may still upload.
                if (order.getOrder_status() == 3) {
                    ToastUtils.showShort(this, "运单已完成,不能上传图片");
                    return;
                }

                if (order.getOrder_status() == 4) {
                    ToastUtils.showShort(this, "运单已取消，不能上传图片");
                    return;
                }
                List<Bitmap> list = null;
                if (receiptPaths != null) {
                    list = new ArrayList<Bitmap>();
                    int size = 0;
                    for (int i = 0; i < receiptPaths.size(); i++) {
                        String path = receiptPaths.get(i);
                        // Entries containing "elec_receipt" are treated as receipts already on the
                        // server and skipped. Every other path is decoded at 480 by 720, then
                        // compressed, and a null result is left out.
                        if (!path.contains("elec_receipt")) {
                            Bitmap extraBitmap = ImageUtils.decodeFileScaled(path, 480, 720);
                            extraBitmap = ImageUtils.compressToLimit(extraBitmap);
                            if (extraBitmap != null) {
                                list.add(extraBitmap);
                                size++;
                            }
                        }
                    }
                }

                // Each slot already filled on the order is sent as null, and each empty slot takes
                // the next new bitmap in order. For example, with receipt1 and receipt3 set and
                // two new photos A and B, slots 1 to 5 become null, A, null, B, null. Bitmaps
                // beyond the free slots are not sent.
                if (list != null && list.size() > 0) {

                    if (order.getElec_receipt1()!= null && ! order.getElec_receipt1().trim().equals("")) {
                        uploadParams.put("elec_receipt1", null);
                    }else {
                        if(list.size() >0){
                            uploadParams.put("elec_receipt1", list.get(0)); //上传POST图片
                            list.remove(0);
                        }else {
                            uploadParams.put("elec_receipt1", null);
                        }
                    }

                    if (order.getElec_receipt2()!= null && ! order.getElec_receipt2().trim().equals("")) {
                        uploadParams.put("elec_receipt2", null);
                    }else {
                        if(list.size() >0){
                            uploadParams.put("elec_receipt2", list.get(0));
                            list.remove(0);
                        }else {
                            uploadParams.put("elec_receipt2", null);
                        }
                    }
                    if (order.getElec_receipt3()!= null && ! order.getElec_receipt3().trim().equals("")) {
                        uploadParams.put("elec_receipt3", null);
                    }else {
                        if(list.size() >0){
                            uploadParams.put("elec_receipt3", list.get(0));
                            list.remove(0);
                        }else {
                            uploadParams.put("elec_receipt3", null);
                        }
                    }
                    if (order.getElec_receipt4()!= null  && ! order.getElec_receipt4().trim().equals("")) {
                        uploadParams.put("elec_receipt4", null);
                    }else {
                        if(list.size() >0){
                            uploadParams.put("elec_receipt4", list.get(0));
                            list.remove(0);
                        }else {
                            uploadParams.put("elec_receipt4", null);
                        }
                    }
                    if (order.getElec_receipt5()!= null && ! order.getElec_receipt5().trim().equals("")) {
                        uploadParams.put("elec_receipt5", null);
                    }else {
                        if(list.size() >0){
                            uploadParams.put("elec_receipt5", list.get(0));
                            list.remove(0);
                        }else {
                            uploadParams.put("elec_receipt5", null);
                        }
                    }
                } else {


                    // With no new photo, nothing is sent.
                    ToastUtils.showShort(this, "请先选择需要上传的图片");
                    return;
                }

                // Creates a new task for each upload. The reference is kept so onDestroy can
                // cancel it.
                uploadTask = new UploadTask();
                uploadTask.execute(new String[0]);
                break;

            default:
                break;
        }
    }

    /**
     * Offers capture or gallery choice through the two listeners. Both receive this activity.
     */
    final void showPicSelectDialog() {

        picSelectDialog = new PicPickerDialog(new TakeOrderPhotoListener(this), new OpenOrderPhotoWallListener(this));
        picSelectDialog.show(getSupportFragmentManager(), "SelectPic");
    }

    /**
     * True only when external storage is in the MEDIA_MOUNTED state.
     */
    public  boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * Builds Pictures/valtevia/IMG_<yyyyMMdd_HHmmss>.jpg without creating the file. It returns
     * null when the folder cannot be made. Two calls in the same second yield the same name.
     */
    static File createImageFile() {
        // Create an image file name
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "valtevia");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d("MyCameraApp", "failed to create directory");
            return null;
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String path = mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";

        return new File(path);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Gallery pick (code 5). It is refused once five entries exist, and the URI is
            // resolved to a file path before it is added.
            if (requestCode == 5) {
                if( receiptPaths.size() >= 5){
                    ToastUtils.showShort(this, "最多只能选择五张图片");
                    return;
                }
                String path = getPathFromUri(data.getData());
                if (receiptPaths != null) {
                    receiptPaths.add(path);
                }

            } else if (requestCode == REQUEST_CAMERA ) {
                // The captured photo is added only when storage is mounted, cameraFilePath is set
                // and the file exists.
                if(isSdCardMounted()){
                    if(TextUtils.isEmpty(cameraFilePath)){
                        Log.w(TAG, "file name is null");
                        return;
                    }
                    File file = new File(cameraFilePath);
                    if(file.exists()){
                        if (receiptPaths != null) {
                            receiptPaths.add(cameraFilePath);
                        }
                    }else{
                        return;
                    }
                }else{
                    ToastUtils.showShort(this, "未找到存储卡");
                }
            }else if(requestCode == REQUEST_EDIT_PICS){ //图片编辑
                // The editor returns the full path list and possibly an updated order. The list
                // replaces receiptPaths in place, and the change is reported with isRefresh false.
                ArrayList paths = data.getStringArrayListExtra("data");
                TmsOrderListVO order = data.getParcelableExtra("tmsOrder");
                if(order != null) {
                    this.order = order;
                }
                Log.i(TAG, "接收到返回的请求"+paths.size());
                setRefreshResult(false);
                receiptPaths.clear(); //编辑之后 重新填充图片列表
                receiptPaths.addAll(paths);
            }


        }

        // Runs for every result so the grid reflects any change to receiptPaths.
        refreshPicAdapter();

    }

    private void refreshPicAdapter() {
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the MediaStore DATA column of the first row. If the resolver returns no cursor, it
     * falls back to the URI's own path. A null URI gives null.
     */
    public String getPathFromUri(Uri contentUri) {
        String filePath = null;
        if (contentUri != null) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                filePath = cursor.getString(columnIndex);
            } else {
                filePath = contentUri.getPath();
            }
        }
        return filePath;
    }

    @Override
    protected void onDestroy() {
        // Cancelling with interruption stops a running upload once the screen is gone.
        super.onDestroy();
        if (uploadTask != null) {
            uploadTask.cancel(true);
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


    /**
     * A raw AsyncTask. doInBackground delegates to uploadInBackground, and onPostExecute passes
     * the returned message to showResultDialog.
     */
    class UploadTask extends AsyncTask {
        final OrderDetailsActivity activity = OrderDetailsActivity.this;
        /**
         * Set only when the server reports success with a non-empty "value". It decides whether
         * the result dialog is preceded by a rebind.
         */
        private boolean uploaded;

        private UploadTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        /*
         * Uploads the selected receipt images in the background and
         * returns the message to show to the user.
         */
        protected String uploadInBackground(String... urls) {

            // Fills the shared requestParams map just before posting. The images come from
            // uploadParams, which the upload click filled.
            requestParams.put("orderId", order.getOrder_id());
            requestParams.put("memberId", Mapplication.getAppModel().getMemberid());
            try {
                String result = NetUtils.postWithImagesJson(requestParams,
                        AppUtils.buildBaseUrl(R.string.elrecUrl), uploadParams);

                // An empty reply array counts as failure. Otherwise, the first object's "result"
                // flag and "message" decide the outcome.
                JSONArray jsonArray = JSONArray.parseArray(result);
                Log.i(TAG, result);
                if ( jsonArray.isEmpty()) {

                    pendingMessage = "上传失败!";
                    return pendingMessage;
                } else {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);


                    // The tracking flag is set whenever the server returns an object, whether the
                    // result is success or failure.
                    Mapplication.getInstance().setTracking(true);
                    boolean order_status = jsonObject.getBoolean("result");

                    uploadButton.setClickable(true);
                    if (order_status) {

                        JSONArray array = jsonObject.getJSONArray("value");
                        if (array != null && array.size() > 0) {
                            // Replaces the order with the server copy, which holds the new receipt
                            // fields, and reports it with isRefresh false.
                            order = JSONArray.parseObject(array.get(0).toString(), TmsOrderListVO.class);
                            uploaded = true;
                            setRefreshResult(false);
                        }


                        return pendingMessage= jsonObject.getString("message");
                    } else {

                        return pendingMessage = jsonObject.getString("message");
                    }
                }
            } catch (ConnectException e) {
                // A connection failure gets its own message. Any other exception falls through to
                // the generic failure message below.
                pendingMessage = "未连接到服务器!";

                return pendingMessage;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "last上传失败");
                pendingMessage = "上传失败!";
            }
            return pendingMessage;
        }

        /*
         *
         * show a result dialog
         */
        protected void showResultDialog(String result) {
            super.onPostExecute(result);
            if (uploaded) {
                // The returned order holds the new receipts; rebinding drops the sent local paths.
                bindOrder();
            }
            resultDialog = MessageDialogFragment.getInstance(result,
                    new OrderDetailsRefreshListener(this));
            if (resultDialog.isAdded()) {
                resultDialog.dismiss();
            }
            resultDialog.show(getSupportFragmentManager(), "bundleMyDialogFragmentSure");
        }

        @Override
        protected Object doInBackground(Object... params) {
            return uploadInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResultDialog((String) result);

        }

    }

    @Override
    public void onStatusChanged(int status) {
        order.setOrder_status_name("已卸货"); //此处做一个假象 防止抖动
        order.setOrder_status(5);

        statusView.setText(order.getOrder_status_name());
        statusView.setTextColor(0xFFFF8200);
        dischargeButton.setText(order.getOrder_status_name());
        dischargeButton.setBackgroundResource(R.drawable.making_call_button_gray_seletor);
        setRefreshResult(true);

    }

    /**
     * Only sets the result intent and does not finish. Each call replaces the previous result, so
     * the last one before the activity finishes is what the caller receives.
     */
    public void setRefreshResult(boolean isRefresh){
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA, order);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra("isRefresh", isRefresh);
        OrderDetailsActivity.this.setResult(RESULT_OK, intent);
    }
}
