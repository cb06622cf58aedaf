/*
 * Shows a paged feed of posts in a pull-to-refresh list, with a header for the member's name,
 * verification status, city and weather, and an inline reply bar. Page loads and replies go
 * through HttpRequestHelper with a "params" JSON string built around the member id. The package's
 * listener classes each hold this fragment and call back into its package-private fields and
 * methods, such as contentList, replyLayout, pageNum, location, sendReply, hideReplyInput and
 * onCityLocated. Setup runs in onActivityCreated: views first, then the first load, the header and
 * location. onResume and onStop restart and stop location updates. Replies go to the post stored
 * as replyLayout's tag, which is set when the user picks a post to answer.
 */
package com.valtevia.wuliu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;
import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.Task.RequestCallback;
import com.valtevia.wuliu.activity.CamelPublishActivity;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.adapter.CamelListAdapter;
import com.valtevia.wuliu.adapter.OnPositionChangedListener;
import com.valtevia.wuliu.service.WeatherService;
import com.valtevia.wuliu.ui.DispatchTouchList;
import com.valtevia.wuliu.ui.CircularRingImageView;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 骆驼圈
 * 
 */
public class CamelRingFragment extends Fragment implements View.OnClickListener,
		CamelListAdapter.ReplySubmitListener, OnPositionChangedListener {
	/**
	 * Log tag shared with the package's listener classes.
	 */
	protected static final String TAG = CamelRingFragment.class.getSimpleName();
	/**
	 * Page number for the next load-more request. It is reset to 1 on refresh, and RefreshListener
	 * increments it before each pull-up.
	 */
	int pageNum = 1;
	DispatchTouchList contentList;
	/**
	 * Rebuilt on each successful full load and null until the first one, which is why
	 * onActivityResult and loadMoreCamelList check it.
	 */
	CamelListAdapter adapter;
	/**
	 * Reply bar; its tag holds the CamelListModel that the next reply is sent for.
	 */
	LinearLayout replyLayout;
	private EditText replyInput;
	/**
	 * 已认证/未认证
	 **/
	TextView authStatusView;

	TextView usernameView;
	TextView weatherView;
	CircularRingImageView avatarView;
	
	private TextView cityView;
	private Button sendButton;
	private Button grayButton;

	/**
	 * Request codes that tell detail and publish results apart in onActivityResult.
	 */
	public static final int REQUEST_DETAIL = 0;
	public static final int REQUEST_PUBLISH = 1;

	private LinearLayout headerLayout;

	/**
	 * Stays -1 until a status is read; any value other than 3 is shown as not verified.
	 */
	private int authStatus = -1;

	// 定位相关
	private LocationClient locationClient = null;
	String location; // 用户所在详细位置（省、市、区）
	
	/**
	 * Registered in onCityLocated and unregistered in onDetach.
	 */
	private BroadcastReceiver weatherReceiver = new WeatherReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_camel_ring, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without a driver name, all of the setup below is skipped, leaving contentList, adapter
		// and locationClient null.
		if (Mapplication.getAppModel().getDriverName() == null) {
			return;
		}
		// initListView must run first: it assigns contentList, replyLayout and emptyView, which
		// the load callback and the touch listener below use.
		initListView();
		pageNum = 1;
		loadCamelList();
		initHeader();
		initScoreShopButtons();
		contentList.setOndispatchTouchEvent(new TouchInterceptListener(this));
		// 定位
		startLocation();
	}

	/**
	 * 点击区域是否在Reply输入条以内
	 * 
	 * @param et
	 */
	boolean isTouchInsideInput(MotionEvent et) {
		// The bounds are the reply bar's window position plus its size, and the test is strict, so
		// a touch exactly on an edge counts as outside. Example: left 0, top 1000, width 720 and
		// height 120 give right 720 and bottom 1120; y 1000 or y 1120 returns false, while y 1060
		// with x 300 returns true.
		int[] location = new int[2];
		replyLayout.getLocationInWindow(location);
		int left = location[0];
		int top = location[1];
		int bottom = top + replyLayout.getHeight();
		int right = left + replyLayout.getWidth();
		Log.i(TAG, "输入框中left:" + left + "top" + top + "eventY:" + et.getY()
				+ "eventX：" + et.getX());
		if (et.getY() > top && et.getY() < bottom && et.getX() > left
				&& et.getX() < right) {
			Log.i(TAG, "点击在输入框中");
			return true;
		}
		Log.i(TAG, "no点击在输入框中");
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "receive Result");
		// Results other than RESULT_OK, including cancellations, leave the list unchanged.
		if (resultCode == Activity.RESULT_OK) {
			Log.i(TAG, " Result_OK");
			// A detail result carries the possibly updated item. A publish result resets pageNum
			// and puts the list into its refreshing state.
			if (requestCode == REQUEST_DETAIL) {// 详情页返回
				CamelListModel camelModel = (CamelListModel) data
						.getSerializableExtra("data");
				if (camelModel == null) {
					Log.w(TAG, "no found data");
					return;
				}
				if (adapter == null) {
					Log.w(TAG, "adapter null");
					return;
				}
				// Each entry whose bbs id matches is replaced at the same index, so the list order
				// and positions stay the same.
				List<CamelListModel> models = adapter.getModels();
				for (int i = 0; i < models.size(); i++) {
					CamelListModel temp = models.get(i);
					if (temp.getBbs_id() == camelModel.getBbs_id()) {
						models.remove(i);
						models.add(i, camelModel);
					}
				}
				adapter.notifyDataSetChanged();
			} else if (requestCode == REQUEST_PUBLISH) {// 发布页返回
				// 刷新页面
				pageNum = 1;
				// 刷新
				contentList.setRefreshing();
			}
		}
		Log.w(TAG, " no_Result_OK");
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 初始化积分商城按钮
	 */
	private void initScoreShopButtons() {
		TextView signButton = (TextView) getView().findViewById(
				R.id.tv_scoreshop_signin);
		TextView hotGoodsButton = (TextView) getView().findViewById(
				R.id.tv_scoreshop_goto);
		signButton.setOnClickListener(this);
		hotGoodsButton.setOnClickListener(this);
	}

	/**
	 * 加载列表
	 */
	public void loadCamelList() {
		// Always requests page 1 and replaces the whole adapter; later pages come from
		// loadMoreCamelList. With an empty or missing member id, no request is sent.
		RequestParams params = HttpRequestHelper.createParams();
		final JSONObject obj = new JSONObject();
		String memberid = Mapplication.getAppModel().getMemberid();
		if (!TextUtils.isEmpty(memberid)) {
			obj.put("memberId", memberid);
			obj.put("pageNum", 1);
			params.add("params", obj.toString());
			String url = AppUtils.buildBaseUrl(R.string.camellist);
			HttpRequestHelper.request(getActivity(), url, params, new RequestCallback() {

				@Override
				public void onCallback(boolean success, String response,
						String error) {
					// Runs before the success check, so a failed request still ends the refresh
					// animation.
					contentList.onRefreshComplete();
					if (success) {
						Log.d(TAG, "success" + response);
						// The response must be a JSON object whose "body" is an array of items.
						CamelListModel[] model = JSON.parseObject(response)
								.getObject("body", CamelListModel[].class);
						// The copy into an ArrayList matters: Arrays.asList is fixed-size, while
						// moveTopItemsFirst and loadMoreCamelList remove from and add to this
						// list.
						adapter = new CamelListAdapter(getActivity(),
								new ArrayList<CamelListModel>(Arrays.asList(model)),
								CamelRingFragment.this, CamelRingFragment.this, CamelRingFragment.this);
						// 将置顶的item移到最前面
						List<CamelListModel> list = adapter.getModels();
						moveTopItemsFirst(list);
						// With no items, the empty view shows a pull-to-refresh hint; otherwise it
						// is removed so it cannot cover the rows.
						if (adapter.getCount() < 1) {
							contentList.setAdapter(adapter);
							((TextView) emptyView
									.findViewById(R.id.tv_no_camel_list))
									.setText("没有数据，下拉刷新");
							contentList.setEmptyView(emptyView);
						} else {
							contentList.setEmptyView(null);
							contentList.setAdapter(adapter);
						}
					}

				}

			});
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping here means updates stop whenever the fragment leaves the screen; onResume
		// starts them again.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void startLocation() {
		// Requests a high-accuracy fix with an address, in bd09ll coordinates, repeated every 1000
		// × 60 × 2 = 120000 ms (two minutes). Fixes go to CamelLocationListener.
		locationClient = new LocationClient(getActivity());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(1000 * 60 * 2);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * The same listener object is used for every register and unregister, so the calls in onStop
	 * and onResume pair up.
	 */
	private BDLocationListener locationListener = new CamelLocationListener(this);
	/**
	 * Kept in a field because SharedPreferences holds change listeners only weakly. Each
	 * initHeader call replaces it with a new instance.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener prefListener;
	private int replyMode = 0;

	@Override
	public void onResume() {
		super.onResume();
		// The same "driver" file is unregistered in onDetach.
		SharedPreferences sp = getActivity().getSharedPreferences(
				"driver", Context.MODE_PRIVATE);
		sp.registerOnSharedPreferenceChangeListener(prefListener);
		initHeader();
		// Restarts the updates that onStop stopped; locationClient stays null until startLocation
		// has run.
		if (locationClient != null && !locationClient.isStarted()) {
			locationClient.registerLocationListener(locationListener);
			locationClient.start();
		}
	}

	@SuppressLint("InflateParams")
	private void initHeader() {
		// 用户头像
		headerView = getView().findViewById(R.id.camel_header);
		avatarView = (CircularRingImageView) headerView
				.findViewById(R.id.rv_camel_avatar);
		avatarView.setOnClickListener(new CamelMyClickListener(this));
		// 认证状态
		authStatusView = (TextView) headerView
				.findViewById(R.id.tv_auth_status);
		// 用户名
		usernameView = (TextView) headerView
				.findViewById(R.id.tv_camel_username);
		// 所在城市
		cityView = (TextView) headerView.findViewById(R.id.tv_camel_cityname);

		weatherView = (TextView) headerView.findViewById(R.id.tv_camel_weather);
		prefListener = new NickNameChangeListener(this);
		
		// A nickname takes precedence. Otherwise the first character of the driver name is shown
		// with "师傅" added, so a driver name "Li" shows "L师傅".
		if (Mapplication.getAppModel().getNickName() != null) {
			usernameView.setText(Mapplication.getAppModel().getNickName());
		} else if (Mapplication.getAppModel().getDriverName() != null) {
			usernameView.setText(new StringBuilder().append(Mapplication.getAppModel().getDriverName().charAt(0)).append("师傅").toString());
		}

		// 认证状态（3为已认证）
		if (Mapplication.getAppModel().getUserAuthStatus() != null) {
			// The stored status must be a decimal string, or Integer.valueOf throws
			// NumberFormatException. With no stored status, the previous authStatus (initially -1)
			// is shown.
			authStatus = Integer.valueOf(Mapplication.getAppModel()
					.getUserAuthStatus());
		}
		setAuthStatus(authStatus);

		// Sends the member id to the more-user-info address; the response goes to
		// CamelUserInfoHandler, which is given this fragment.
		RequestParams params = HttpRequestHelper.createParams();
		final JSONObject obj = new JSONObject();
		if (Mapplication.getAppModel().getMemberid() != null) {
			obj.put("memberId", Mapplication.getAppModel().getMemberid());
			params.add("params", obj.toString());
			final String url = AppUtils.buildBaseUrl(R.string.moreUserInfoUrl);
			HttpRequestHelper.sendRequest(getActivity(), url, params, new CamelUserInfoHandler(this));
		}

	}

	/**
	 * 设置认证项
	 * 
	 * @param authStatus2
	 *            认证的状态(3：已认证，其他：未认证)
	 */
	public void setAuthStatus(int authStatus2) {
		// Only 3 shows as verified; -1 and every other value show as not verified.
		this.authStatus = authStatus2;
		if (authStatus == 3) {
			authStatusView.setText("已认证");
		} else {
			authStatusView.setText("未认证");
		}
	}

	private View headerView;
	private View emptyView;

	private void initListView() {
		// 获取listview的引用
		contentList = (DispatchTouchList) getView().findViewById(
				R.id.lv_camel_content);
		replyLayout = (LinearLayout) getView().findViewById(
				R.id.ll_camel_discuss);
		headerLayout = (LinearLayout) this.getView().findViewById(R.id.ll_camel_header);
		emptyView = getView().findViewById(R.id.tv_no_camel_list);
		ImageView publish = (ImageView) getView().findViewById(
				R.id.iv_camel_publish);
		publish.setOnClickListener(this);
		// 初始化评论区域
		initReplyInput();
		// 设置为双向刷新，既可以上拉也可以下拉
		contentList.setMode(PullToRefreshBase.Mode.BOTH);
		// 为listview设置监听事件
		contentList.setOnRefreshListener(new RefreshListener(this));
		// Item clicks open the detail screen for a result.
		contentList.setOnItemClickListener(new CamelItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_send_camel:
			sendReply();
			break;
		case R.id.iv_camel_publish:
			Intent intent = new Intent(getActivity(), CamelPublishActivity.class);
			// The address from the latest location fix, if any, is passed under EXTRA_LOCATION.
			if (location != null) {
				intent.putExtra(EXTRA_LOCATION, location);
			}
			startActivityForResult(intent, REQUEST_PUBLISH);
			break;

		}

	}

	/**
	 * Extra key for the address passed to CamelPublishActivity.
	 */
	public static final String EXTRA_LOCATION = "location";

	/**
	 * 发送回复
	 */
	final void sendReply() {

		// The text is trimmed, so whitespace-only input counts as empty. The 200 limit applies to
		// the trimmed length: 201 characters are refused and 200 are sent.
		String content = replyInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showShort(getActivity(), "评论内容不能为空");
		} else if (content.length() > 200) {
			ToastUtils.showShort(getActivity(), "回复内容字数不能超过200");
		} else {
			// Not cancelable and created with no cancel callback, so each path below has to
			// dismiss it itself.
			final ProgressDialogFragment dialog = ProgressDialogFragment
					.newInstance("发送中", false, null);
			dialog.show(getFragmentManager(), "pro");// 显示一个进度框
			// The tag is set by onReplySubmitted or onPositionChanged; without one there is no
			// post to reply to.
			if (replyLayout.getTag() == null) {
				dialog.dismissDialog();
				Log.e(TAG, "reply tag is null");
			} else if (replyLayout.getTag() != null
					&& replyLayout.getTag() instanceof CamelListModel) {
				CamelListModel model = (CamelListModel) replyLayout.getTag();
				RequestParams params = HttpRequestHelper.createParams();
				JSONObject obj = new JSONObject();
				if (Mapplication.getAppModel().getMemberid() == null) {
					dialog.dismissDialog();
					ToastUtils.showShort(getActivity(), "请先登录");

				} else {
					// These request keys use snake case, unlike the memberId key in the list
					// requests.
					obj.put("member_id", Mapplication.getAppModel().getMemberid());
					obj.put("bbs_id", model.getBbs_id());
					obj.put("reply_content", content);
					params.add("params", obj.toString());
					String url = AppUtils.buildBaseUrl(R.string.replycamel);
					HttpRequestHelper.request(getActivity(), url, params, new RequestCallback() {

						@Override
						public void onCallback(boolean success, String response,
								String error) {
							// Dismissed whether the request succeeds or fails; on failure, the
							// input text and the bar stay as they are.
							if (dialog != null && dialog.isVisible()) {
								dialog.dismiss();
							}
							if (success) {
								ToastUtils.showShort(getActivity(), "评论发表成功");
								// After a successful reply, the list refreshes and the reply bar
								// is cleared and hidden.
								contentList.setRefreshing();
								// 隐藏输入框，清空内容
								hideReplyInput();

							}
						}
					});
				}
			}

		}

	}

	/**
	 * 隐藏评论输入框
	 */
	final void hideReplyInput() {
		Log.i(TAG, "hidden");
		// 隐藏输入法
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before the bar is cleared and hidden.
		imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
		if (replyLayout != null) {
			replyInput.setText("");
			replyLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 初始化评论区域
	 */
	private void initReplyInput() {
		sendButton = (Button) getView().findViewById(R.id.btn_send_camel);
		sendButton.setOnClickListener(this);
		// 监听键盘事件
		replyInput = (EditText) getView().findViewById(R.id.et_discuss_camel);
		// The keyboard's send action calls sendReply, just like the send button.
		replyInput.setOnEditorActionListener(new DiscussEditorListener(this));
	}

	/**
	 * 加载更多骆驼说
	 */
	protected void loadMoreCamelList() {
		// Uses the current pageNum, which RefreshListener increments before calling. The member id
		// rule is the same as in loadCamelList.
		RequestParams params = HttpRequestHelper.createParams();
		JSONObject obj = new JSONObject();
		String memberid = Mapplication.getAppModel().getMemberid();
		if (!TextUtils.isEmpty(memberid)) {
			obj.put("memberId", memberid);
			obj.put("pageNum", pageNum);
			params.add("params", obj.toString());
			String url = AppUtils.buildBaseUrl(R.string.camellist);
			HttpRequestHelper.request(getActivity(), url, params, new RequestCallback() {

				@Override
				public void onCallback(boolean success, String response,
						String error) {
					contentList.onRefreshComplete();
					if (success) {
						Log.d(TAG, "success" + response);
						CamelListModel[] model = JSON.parseObject(response)
								.getObject("body", CamelListModel[].class);
						// An empty page shows a last-page notice while pageNum keeps its
						// incremented value. For example, if page 3 comes back empty, the next
						// pull-up asks for page 4.
						if (model.length == 0) {
							ToastUtils.showShort(getActivity(), "已经是最后一页");
						} else if (adapter != null) {
							// Appends to the adapter from the last full load; without one (no
							// full load has succeeded yet) the page is not shown.
							adapter.getModels().addAll(Arrays.asList(model));
							adapter.notifyDataSetChanged();
						}
					}

				}
			});
		}
	}

	@Override
	public void onReplySubmitted(String replyee, int position) {
		// Only a reply to a named person opens the bar. The post at position becomes the reply
		// target, and the text is prefilled with "回复:", the name and a space, with the cursor at
		// the end.
		if (replyee != null) {
			// 针对某人评论
			CamelListModel model = adapter.getModels().get(
					position);
			replyLayout.setTag(model);
			this.replyLayout.setVisibility(View.VISIBLE);
			replyInput.setText("回复:" + replyee + " ");
			Selection.setSelection(replyInput.getText(), replyInput.getText()
					.toString().length());
			replyInput.requestFocus();
		}
	}

	@Override
	public void onPositionChanged(int position) {
		Log.i(TAG, "discuss callbackl");
		// position indexes the adapter's models. The post there becomes the reply target, and its
		// nickname goes into the hint, with "system" shown as "大驼"; a nickname "A" gives the hint
		// "回复A:".
		CamelListModel model = adapter.getModels().get(
				position);
		replyLayout.setTag(model);
		this.replyLayout.setVisibility(View.VISIBLE);
		replyInput.requestFocus();
		String replyUser = model.getShowNick();
		if (!TextUtils.isEmpty(replyUser)) {
			if (replyUser.equals("system")) {
				replyUser = "大驼";
			}
			replyInput.setHint(String.format("回复%s:", replyUser));
		} else {
			replyInput.setHint("");
		}
		replyInput.setHighlightColor(Color.parseColor("#D7D7D7"));// 设置EditText选中时候的高亮颜色
		showKeyboard();
		if (replyMode != 0) {
			grayButton.setBackgroundResource(R.drawable.bg_graybtn_camel);
		}
	}

	/**
	 * Each item with bbs_is_top 1 is moved to index 0 in the order found, so several top items end
	 * up reversed: [a, T1, b, T2] becomes [T2, T1, a, b]. No item is skipped, because removing at
	 * i and inserting at 0 leave index i+1 unchanged.
	 */
	void moveTopItemsFirst(List<CamelListModel> list) {
		for (int i = 0; i < list.size(); i++) {
			CamelListModel model = list.get(i);
			if (model.getBbs_is_top() == 1) {
				list.remove(i);
				list.add(0, model);
			}
		}
	}

	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(replyInput, InputMethodManager.SHOW_FORCED);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// unregisterReceiver throws IllegalArgumentException when the receiver was never
		// registered, for example when no city was ever located; the catch keeps detach from
		// crashing.
		try {
			getActivity().unregisterReceiver(weatherReceiver);
		 	SharedPreferences sp = getActivity().
			 		  getSharedPreferences("driver", Context.MODE_PRIVATE);
			if (prefListener != null) {
				sp.unregisterOnSharedPreferenceChangeListener(prefListener);
				}
			
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called by CamelLocationListener for each fix. It shows the city, then starts WeatherService
	 * with the coordinates and city, and the broadcast sent with that action reaches
	 * WeatherReceiver.
	 */
	public void onCityLocated(String cityName,double latitude, double longitude){
		if(!TextUtils.isEmpty(cityName) && cityView != null){
			cityView.setText(cityName);
		}
		if(weatherView != null){
			//获取天气
			getActivity().registerReceiver(weatherReceiver, new IntentFilter("com.valtevia.wuliu.activity.weatherinfo"));
			getActivity().startService(WeatherService.createIntent(getActivity(), longitude, latitude,cityName));
			
		}	
	}
}
