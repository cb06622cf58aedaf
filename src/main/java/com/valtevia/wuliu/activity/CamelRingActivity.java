/*
 * Shows the signed-in member's header (name, avatar, auth status) above a pull-to-refresh list of
 * posts loaded from the server, with an inline reply box for commenting on one post. When a
 * username is stored, onCreate wires the views, requests page 1 through loadCamelList and fetches
 * extra user info for the header. The first successful page load creates the adapter and starts
 * periodic location updates; later loads reuse that adapter and edit its model list in place. The
 * adapter calls onPositionChanged or onReplySubmitted, which store the chosen post as replyBox's
 * tag; the send button reads that tag. Results for REQUEST_PUBLISH and REQUEST_EDIT come back
 * through onActivityResult, which refreshes the list or swaps one edited post in place.
 */
package com.valtevia.wuliu.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.Task.AsyncBaseHandler;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.adapter.CamelListAdapter;
import com.valtevia.wuliu.adapter.OnPositionChangedListener;
import com.valtevia.wuliu.fragment.ProgressDialogFragment;
import com.valtevia.wuliu.service.WeatherService;
import com.valtevia.wuliu.ui.CircularRingImageView;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Registers itself as the adapter's reply and position listener, so the adapter's callbacks open
 * and fill this screen's reply box.
 */
@Deprecated
public class CamelRingActivity extends BaseActivity implements View.OnClickListener, CamelListAdapter.ReplySubmitListener, OnPositionChangedListener {
    static final String TAG = CamelRingActivity.class.getSimpleName();
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; only results
     * with RESULT_OK are acted on.
     */
    public static final int REQUEST_EDIT = 0;
    public static final int REQUEST_PUBLISH = 1;
    private View header;
    CircularRingImageView avatarView;
    private TextView cityNameView;
    private ImageView placeholderView;
    TextView weatherView;
    private ImageView authStatusView;
    TextView authStatusText;
    private Button sendButton;
    private LinearLayout headerLayout;
    private View contentView;
    /**
     * Stays null until a list response succeeds; both load methods create it on first success, and
     * every later load changes the list it already holds.
     */
    PullToRefreshListView listView;
    CamelListAdapter adapter;
    private LinearLayout replyBox;
    private EditText replyInput;
    private Button replyButton;
    /**
     * Starts at 1 and is reset to 1 on create and after a successful publish; loadMoreCamelList
     * sends it as the page to fetch.
     */
    int pageNum = 1;

    /**
     * 3 is the only value that shows the confirm_yes icon; every other value, including -1, shows
     * confirm_no.
     */
    private int userAuthStatus = -1;// 用户认证状态，-1 表示尚未获取
    private LocationClient locationClient = null;

    /**
     * Created with this activity at field initialisation, and registered with the LocationClient
     * only when startLocation runs.
     */
    private BDLocationListener locationListener = new CamelRingLocationListener(this);
    /**
     * Stays 0 unless set elsewhere; onPositionChanged changes the send button background only when
     * it is non-zero.
     */
    private int replyState = 0;
    /**
     * Registered in updateLocation for the weather-info action broadcast.
     */
    private BroadcastReceiver weatherReceiver = new WeatherReceiver(this);

    public static final String LOCATION_KEY = "location";
    /**
     * Sent to the publish screen under LOCATION_KEY, and only when non-null.
     */
    String location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camel_ring);
        // Without a stored username only the layout is set; views, listeners and requests are all
        // skipped.
        if (!TextUtils.isEmpty(Mapplication.getAppModel().getUsername())) {
            // initViews must run before loadCamelList because the load callbacks call
            // listView.onRefreshComplete().
            initViews();
            pageNum = 1;
            loadCamelList();
            setupWeixinShare();
            setupSsoHandler();
        }
    }

    private void setupSsoHandler() {
        // Both header text views send their clicks to this activity's onClick.
        TextView signinView = (TextView) findViewById(R.id.tv_scoreshop_signin);
        TextView gotoScoreShopView = (TextView) findViewById(R.id.tv_scoreshop_goto);
        signinView.setOnClickListener(this);
        gotoScoreShopView.setOnClickListener(this);
    }

    @SuppressLint({"InflateParams"})
    @SuppressWarnings("deprecation")
    private void setupWeixinShare() {
        // Looks up the header views, shows cached name and auth status, then asks the server for
        // more user info to update the auth icon and avatar.
        header = findViewById(R.id.camel_header);
        avatarView = (CircularRingImageView) header.findViewById(R.id.rv_camel_avatar);
        avatarView.setOnClickListener(new CamelMyClickListener(this));
        authStatusText = (TextView) header.findViewById(R.id.tv_auth_status);
        authStatusView = (ImageView) header.findViewById(R.id.iv_auth_status);
        TextView usernameView = (TextView) header.findViewById(R.id.tv_camel_username);
        cityNameView = (TextView) header.findViewById(R.id.tv_camel_cityname);
        weatherView = (TextView) header.findViewById(R.id.tv_camel_weather);

        if (Mapplication.getAppModel().getDriverName() != null) {
            usernameView.setText(Mapplication.getAppModel().getDriverName());
        }
        if (Mapplication.getAppModel().getUserAuthStatus() != null) {
            // The cached status is a string; Integer.valueOf throws NumberFormatException if it is
            // not a whole number.
            userAuthStatus = Integer.valueOf(Mapplication.getAppModel().getUserAuthStatus());
        }
        if (userAuthStatus == 3) {
            authStatusView.setImageResource(R.drawable.confirm_yes);
        } else {
            authStatusView.setImageResource(R.drawable.confirm_no);
        }

        RequestParams params = HttpRequestHelper.createParams();
        JSONObject jsParams = new JSONObject();
        // Without a member id the extra-info request is not sent, so the header keeps only the
        // cached values.
        if (Mapplication.getAppModel().getMemberid() != null) {
            jsParams.put("memberId", Mapplication.getAppModel().getMemberid());

            params.add("params", jsParams.toString());
            HttpRequestHelper.sendRequest(this, AppUtils.buildBaseUrl(R.string.moreUserInfoUrl), params, new AsyncBaseHandler() {

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable throwable) {
                }

                @Override
                public void onError(String string) {
                }

                @Override
                public void onSuccess(String string, JSONObject jsonObject) {
                    if (jsonObject != null) {
                        Log.i(TAG, jsonObject.toString());
                    }
                    // The "value" field holds a JSON array as a string; only its first object is
                    // read.
                    JSONObject userInfo = JSONArray.parseArray(jsonObject.getString("value")).getJSONObject(0);
                    Integer authStatus = userInfo.getInteger("user_auth_status");
                    String headerUrl = userInfo.getString("driver_header_img");
                    // A missing status leaves the cached icon as is; a missing or empty avatar
                    // path only logs a warning.
                    if (authStatus != null) {
                        setAuthStatus(authStatus);
                    }
                    if (!TextUtils.isEmpty(headerUrl)) {
                        Log.i(TAG, "头像地址" + headerUrl);
                        ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(headerUrl), avatarView);
                    } else {
                        Log.w(TAG, "头像地址为null");
                    }
                }
            });
        }

    }

    /**
     * Public so a result can update both the stored status and the icon in one call; 3 shows
     * confirmed.
     */
    public void setAuthStatus(int authStatus) {
        userAuthStatus = authStatus;
        if (userAuthStatus == 3) {
            authStatusView.setImageResource(R.drawable.confirm_yes);
        } else {
            authStatusView.setImageResource(R.drawable.confirm_no);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the reply box is absent or gone, touches pass straight through without any hit
        // test.
        if (replyBox == null || replyBox.getVisibility() == View.GONE) {
            return super.dispatchTouchEvent(ev);
        }
        // A touch outside the box hides it and the keyboard, but the event is still dispatched, so
        // the tapped view also receives it.
        if (!isTouchInsideInput(ev)) {
            hideReplyBox();
        }
        return super.dispatchTouchEvent(ev);

    }

    private boolean isTouchInsideInput(MotionEvent ev) {
        int[] leftTop = { 0, 0 };
        // 获取输入框当前的location位置
        replyBox.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + replyBox.getHeight();
        int right = left + replyBox.getWidth();
        Log.i(TAG, "输入框中left:" + left + "top" + top + "eventY:" + ev.getY() + "eventX：" + ev.getX());
        // Bounds are strict, so a touch exactly on an edge counts as outside; for a box at left 0,
        // top 900, 720 wide and 100 high, Y 950 with X 10 is inside, Y 900 is outside.
        if (ev.getY() > top && ev.getY() < bottom && ev.getX() > left && ev.getX() < right) {
            // 点击位置如果是EditText的区域，忽略它，不收起键盘。
            Log.i(TAG, "点击在输入框中");
            return true;
        } else {
            Log.i(TAG, "no点击在输入框中");
            return false;
        }
    }

    /**
     * Called only from loadCamelList when the adapter is first created, so one client is built per
     * screen.
     */
    final void startLocation() {
        locationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类

        locationClient.registerLocationListener(locationListener); // 注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll"); // 返回百度经纬度坐标
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        // With a 120000 ms span the client keeps delivering fixes every two minutes until it is
        // stopped.
        option.setScanSpan(2 * 60 * 1000);// 定位请求间隔为2分钟
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * BOTH mode allows pull-down and pull-up, and the refresh listener receives both gestures.
     */
    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_camel_content);

        replyBox = (LinearLayout) findViewById(R.id.ll_camel_discuss);
        headerLayout = (LinearLayout) findViewById(R.id.ll_camel_header);

        ImageView publishView = (ImageView) findViewById(R.id.iv_camel_publish);
        publishView.setOnClickListener(this);

        initReplyBar();

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new CamelRingRefreshListener(this));
        listView.setOnItemClickListener(new CamelRingItemClickListener(this));
    }

    /**
     * Appends the page named by pageNum to the current list; the field is not changed here, so the
     * caller sets which page comes next.
     */
    protected void loadMoreCamelList() {
        RequestParams params = HttpRequestHelper.createParams();
        JSONObject jsParams = new JSONObject();
        String memberId = Mapplication.getAppModel().getMemberid();
        // No member id means no request and no onRefreshComplete call here.
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        jsParams.put("memberId", memberId);
        jsParams.put("pageNum", pageNum);
        params.add("params", jsParams.toString());
        HttpRequestHelper.sendRequest(this, AppUtils.buildBaseUrl(R.string.camellist), params, new AsyncBaseHandler() {

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable throwable) {
                listView.onRefreshComplete();
            }

            @Override
            public void onError(String string) {
                Log.i(TAG, string);
                ToastUtils.showShort(CamelRingActivity.this, string);
                listView.onRefreshComplete();
            }

            @Override
            public void onSuccess(String string, JSONObject jsonObject) {
                Log.i(TAG, jsonObject.toString());
                List<CamelListModel> camelLists = JSONArray.parseArray(
                        jsonObject.getJSONArray("value").toString(), CamelListModel.class);
                Log.i(TAG, camelLists.size() + "");
                // If a more-page arrives before any first page, an adapter over an empty list is
                // made first, and location is not started on this path.
                if (adapter == null) {
                    adapter = new CamelListAdapter(CamelRingActivity.this, new ArrayList<CamelListModel>(),
                            CamelRingActivity.this, CamelRingActivity.this, null);
                    listView.setAdapter(adapter);
                }
                // Appends to the adapter's own list, then reorders the whole list, so top posts
                // from later pages also move to the front.
                List<CamelListModel> models = adapter.getModels();
                models.addAll(camelLists);
                moveTopToFront(models);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }

        });
    }

    private void initReplyBar() {
        replyButton = (Button) findViewById(R.id.btn_send_camel);
        replyButton.setOnClickListener(this);
        replyInput = (EditText) findViewById(R.id.et_discuss_camel);
    }

    /**
     * Location updates stop while the screen is not visible; onResume restarts the same client.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (locationClient != null) {// 释放服务提供的资源
            locationClient.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the client keeps onResume from restarting it after destruction.
        if (locationClient != null) {// 释放服务提供的资源
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * A view click handler; it only finishes the activity.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Always sends page 1 and replaces the current list, which suits first load and pull-down
     * refresh.
     */
    public void loadCamelList() {
        RequestParams params = HttpRequestHelper.createParams();

        JSONObject jsParams = new JSONObject();
        String memberId = Mapplication.getAppModel().getMemberid();
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        jsParams.put("memberId", memberId);
        jsParams.put("pageNum", 1);
        params.add("params", jsParams.toString());
        HttpRequestHelper.sendRequest(CamelRingActivity.this, AppUtils.buildBaseUrl(R.string.camellist), params,
                new AsyncBaseHandler() {

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable throwable) {
                        listView.onRefreshComplete();
                        Log.e(TAG, "error code" + arg0);
                    }

                    @Override
                    public void onError(String string) {
                        if (!TextUtils.isEmpty(string)) {
                            Log.i(TAG, string);
                            ToastUtils.showShort(CamelRingActivity.this, string);
                        }
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(String string, JSONObject jsonObject) {
                        Log.i(TAG, jsonObject.toString());
                        List<CamelListModel> camelLists = JSONArray.parseArray(
                                jsonObject.getJSONArray("value").toString(), CamelListModel.class);
                        // Top posts are moved before the list goes to a new adapter or replaces
                        // the old contents.
                        moveTopToFront(camelLists);
                        Log.i(TAG, camelLists.size() + "");
                        if (adapter == null) {
                            adapter = new CamelListAdapter(CamelRingActivity.this, camelLists, CamelRingActivity.this,
                                    CamelRingActivity.this, null);
                            listView.setAdapter(adapter);
                            // Location starts only on the first successful load; refreshes go
                            // through the else branch and never start it again.
                            startLocation();
                        } else {
                            // Clears and refills the adapter's own list rather than handing over a
                            // new one, so the adapter keeps the same list object.
                            adapter.getModels().clear();
                            adapter.getModels().addAll(camelLists);
                            adapter.notifyDataSetChanged();
                        }
                        listView.onRefreshComplete();
                    }
                });

    }

    final void hideReplyBox() {
        Log.i(TAG, "hidden");
        // Hides the keyboard, clears any typed text and hides the box; replyBox's tag is left as
        // it was.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
        if (replyBox != null) {
            replyInput.setText("");
            replyBox.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

        case KeyEvent.KEYCODE_BACK:
            // Back with the reply box open only hides the box and consumes the key, so the
            // activity stays open; the text is not cleared here.
            if (replyBox != null && replyBox.getVisibility() == View.VISIBLE) {
                replyBox.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_send_camel:
        	//发送按钮唤起载入框
            final String replyContent = replyInput.getText().toString().trim();
            if (TextUtils.isEmpty(replyContent)) {
    			ToastUtils.showShort(getApplicationContext(), "评论内容不能为空");
                return;
            }
            if (replyContent.length() > 200) {
                ToastUtils.showShort(getApplicationContext(), "回复内容字数不能超过200");
                return;
            }

            // The dialog is shown before the tag check, so the null-tag path and the no-member
            // path each dismiss it themselves.
            final ProgressDialogFragment progressDialog = ProgressDialogFragment.newInstance("发送中", false, null);
            progressDialog.show(getSupportFragmentManager(), "pro");
            // The tag is the post set by onPositionChanged or onReplySubmitted; without it nothing
            // is sent.
            if (replyBox.getTag() == null) {
                progressDialog.dismissDialog();
                Log.e(TAG, "reply tag is null");
            } else if (replyBox.getTag() != null && replyBox.getTag() instanceof CamelListModel) {
                CamelListModel camelListModel = (CamelListModel) replyBox.getTag();
                RequestParams params = HttpRequestHelper.createParams();
                JSONObject jsParams = new JSONObject();
                if(Mapplication.getAppModel().getMemberid() != null) {
                jsParams.put("member_id", Mapplication.getAppModel().getMemberid());
                jsParams.put("bbs_id", camelListModel.getBbs_id());
                jsParams.put("reply_content", replyContent);
                params.add("params", jsParams.toString());
                HttpRequestHelper.sendRequest(CamelRingActivity.this, AppUtils.buildBaseUrl(R.string.replycamel), params,
                        new AsyncBaseHandler() {

                            // onFinish closes the dialog after the request ends, whatever branch
                            // ran, so the failure callbacks only show a toast.
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                progressDialog.dismissDialog();
                            }

                            @Override
                            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable throwable) {
                                ToastUtils.showShort(CamelRingActivity.this, "连接失败");
                            }

                            @Override
                            public void onError(String string) {
                                ToastUtils.showShort(CamelRingActivity.this, "评论失败");
                            }

                            @Override
                            public void onSuccess(String string, JSONObject jsonObject) {
                                // On success the reply text is handed to the adapter, then the box
                                // is hidden and cleared.
                                adapter.addReply(replyContent);
                                hideReplyBox();
                            }
                        });
                }else{
                    progressDialog.dismissDialog();
        			ToastUtils.showShort(this, "请先登录");
                }
            }

            break;
        case R.id.iv_camel_publish:
            Intent intent = new Intent(CamelRingActivity.this, CamelPublishActivity.class);
            // A null location sends no extra, so the publish screen gets no location value.
            if(location != null){
            	intent.putExtra(LOCATION_KEY, location);
            }
            startActivityForResult(intent, REQUEST_PUBLISH);
            break;
        }
    }

    /**
     * Moves each post whose bbs_is_top is 1 to index 0 while keeping other posts in order; for [A,
     * B*, C*] it gives [B, A, C] then [C, B, A], so top posts end in reverse order.
     */
    private void moveTopToFront(List<CamelListModel> camelLists) {
        for (int i = 0; i < camelLists.size(); i++) {
            CamelListModel camelModel = camelLists.get(i);
            if (camelModel.getBbs_is_top() == 1) {
                // After the move, the element now at i was already checked at i-1, so going on at
                // i+1 skips no post.
                camelLists.remove(i);
                camelLists.add(0, camelModel);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "receive Result");
        if (resultCode == RESULT_OK) {
            Log.i(TAG, " Result_OK");
            switch (requestCode) {
            // The edited post comes back as a serializable "data" extra; each list entry with the
            // same bbs_id is replaced at the same index, keeping the order.
            case REQUEST_EDIT:
                CamelListModel data1 = (CamelListModel) data.getSerializableExtra("data");
                if (data1 != null) {
                    if (adapter != null) {
                        List<CamelListModel> models = adapter.getModels();
                        for (int i = 0; i < models.size(); i++) {
                            if (models.get(i).getBbs_id() == data1.getBbs_id()) {
                                models.remove(i);
                                models.add(i, data1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        Log.w(TAG, "adapter null");
                        // Returning here skips super.onActivityResult for a missing adapter or a
                        // missing extra.
                        return;
                    }
                } else {
                    Log.w(TAG, "no found data");
                    return;
                }
                break;
            case REQUEST_PUBLISH:
            	//发布界面重新刷新数据
            	pageNum = 1;
            	listView.setRefreshing();

                break;

            default:
                break;
            }

        }
        Log.w(TAG, " no_Result_OK");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts updates only if startLocation already ran and onStop stopped them.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called by the adapter with a list position, which indexes the adapter's model list directly.
     */
    @Override
    public void onPositionChanged(int position) {
        CamelListModel camelListModel = adapter.getModels().get(position);
        replyBox.setTag(camelListModel);
        replyBox.setVisibility(View.VISIBLE);
        replyInput.requestFocus();
        String naken = camelListModel.getUser_nick_name();
        if (!TextUtils.isEmpty(naken)) {
            // The hint uses a fixed name for posts whose user_nick_name is "system" and the post's
            // nick_name field otherwise; an empty user_nick_name gives an empty hint.
            if (naken.equals("system")) {
                naken = "大驼";
            } else {
                naken = camelListModel.getNick_name();
            }
            replyInput.setHint(String.format("回复%s:", naken));
        } else {
            replyInput.setHint("");
        }
        replyInput.setHighlightColor(Color.parseColor("#D7D7D7"));
        // Forcing the keyboard open lets the user type into the box straight away after it
        // appears.
        showSoftKeyboard();
        if (replyState != 0) {
            sendButton.setBackgroundResource(R.drawable.bg_graybtn_camel);
        }
    }

    /**
     * Fills the box with a reply prefix naming the given user; a null name leaves the box
     * unchanged.
     */
    @Override
    public void onReplySubmitted(String naken, int position) {
        if (naken != null) {
            CamelListModel camelListModel = adapter.getModels().get(position);
            replyBox.setTag(camelListModel);
            replyBox.setVisibility(View.VISIBLE);
            // For the name "abc" the text is "回复:abc " (7 characters), and the cursor is placed at
            // index 7 so typing continues after the prefix.
            replyInput.setText("回复:" + naken + " ");
            Selection.setSelection((replyInput).getText(), (replyInput).getText().toString().length());

            // Focus is requested, but unlike onPositionChanged the keyboard is not shown here.
            replyInput.requestFocus();
        }
    }

    private void showSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which hideReplyBox
        // does.
        inputManager.showSoftInput(replyInput, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Shows a non-empty city name in the header, then asks WeatherService for weather at the given
     * point.
     */
    @SuppressWarnings("deprecation")
    public void updateLocation(String cityName, double lat, double lover) {
        if (!TextUtils.isEmpty(cityName) && cityNameView != null) {
            cityNameView.setText(cityName);
        }
        if (weatherView != null) {
            // The receiver is registered before the service starts, so a weather broadcast sent by
            // the service can reach weatherReceiver.
            registerReceiver(weatherReceiver, new IntentFilter("com.valtevia.wuliu.activity.weatherinfo"));
            // The service intent takes lover before lat and also carries the city name.
            startService(WeatherService.createIntent(CamelRingActivity.this, lover, lat, cityName));
        }
    }
}
