/*
 * Shows the signed-in member's orders for one order status in a pull-to-refresh list. orderStatus
 * is fixed by newInstance and kept across recreation through the saved bundle. loadOrders and
 * loadNextPage post it with pageNum to the item-list URL, and OrderListRefreshHandler or
 * OrderListLoadMoreHandler handles the response. OrderListRefreshListener resets or advances
 * pageNum before calling them, and OrderItemClickListener opens details. onActivityResult turns
 * the returned details into either a full refresh or a single-row update. Signed-out users see a
 * login overlay, and onDestroy cancels both request handles.
 */
package com.valtevia.wuliu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.valtevia.wuliu.R;
import com.valtevia.wuliu.Task.HttpRequestHelper;
import com.valtevia.wuliu.adapter.OrderListAdapter;
import com.valtevia.wuliu.base.StatFragment;
import com.valtevia.wuliu.fragment.FirstAlertFragment;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.vo.TmsOrderListVO;
import com.valtevia.wuliu.vo.TmsOrderVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表Fragment.主要显示订单的基本信息.
 */
public class OrderListFragment2 extends StatFragment implements
		View.OnClickListener {

	/**
	 * onActivityResult skips a single-row update while this list is null or empty.
	 */
	List<TmsOrderListVO> orderList;
	/**
	 * Package-private so OrderItemClickListener can read the rows. onActivityResult replaces rows
	 * in its orders list in place.
	 */
	OrderListAdapter adapter;
	
	/**
	 * 订单状态
	 */
	int orderStatus;

	/**
	 * Bundle key under which onSaveInstanceState stores orderStatus and onCreate reads it back.
	 */
	private static final String CONTENT_KEY = "TestFragment:Content";

	/**
	 * Sets the field directly rather than through arguments. After recreation the value returns
	 * only through the saved bundle in onCreate.
	 */
	public static OrderListFragment2 newInstance(int _orderStatus) {
		OrderListFragment2 fragment = new OrderListFragment2();
		fragment.orderStatus = _orderStatus;
		return fragment;
	}

	private List<TmsOrderVO> orders = new ArrayList<TmsOrderVO>();
	/**
	 * One-based page number shared with OrderListRefreshListener. Pull-down resets it to 1, and
	 * pull-up increments it before loadNextPage.
	 */
	int pageNum = 1;

	PullToRefreshListView listView;
	/**
	 * Package-private so the listeners in this package log under the same tag.
	 */
	static final String TAG = OrderListFragment2.class.getSimpleName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a saved key, the value set by newInstance stays.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(CONTENT_KEY)) {
			orderStatus = savedInstanceState.getInt(CONTENT_KEY, 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_view_pager_list, null);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(CONTENT_KEY, orderStatus);
	}

	private FrameLayout itemListFrame;
	private Button loginButton;

	/**
	 * Read once in onActivityCreated. initViews and loadNextPage use this copy, while loadOrders
	 * reads the current id on every call.
	 */
	private String memberId;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		memberId = Mapplication.getAppModel().getMemberid();
		// The flag is cleared right after the alert is shown, so later fragments do not show it
		// while it stays false.
		if (Mapplication.getInstance().isEnabled()) {//如果是第一次启动程序
			new FirstAlertFragment().show(getFragmentManager(),
					"first");
			Mapplication.getInstance().setEnabled(false);
		}
		// loadOrders sends nothing when no member id is present.
		loadOrders();
		initViews();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initViews() {
		itemListFrame = (FrameLayout) getView().findViewById(
				R.id.frm_itemlist);
		// Signed in: the overlay frame is hidden. Signed out: it is shown and its login button is
		// wired to onClick.
		if (memberId != null && !memberId.equals("")) {
			itemListFrame.setVisibility(View.GONE);
		} else {
			itemListFrame.setVisibility(View.VISIBLE);
			loginButton = (Button) getView().findViewById(R.id.btn_login);
			loginButton.setOnClickListener(this);
		}
		
		listView = (PullToRefreshListView) getView().findViewById(
				R.id.lv_itemlist);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new OrderListRefreshListener(this));

		listView.setOnItemClickListener(new OrderItemClickListener(this));
		LayoutInflater mInflater = LayoutInflater.from(this.getActivity());
		// The view is inflated without a parent, so the explicit layout params below are needed.
		// It starts hidden and is set as the list's empty view.
		View v = mInflater.inflate(R.layout.no_order_item, null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		v.setVisibility(View.GONE);
		v.setLayoutParams(lp);
		listView.setEmptyView(v);

	}

	/**
	 * 加载订单信息.
	 */
	public void loadOrders() {
		// Builds a JSON object with empty filters, the tab's orderStatus and pageNum, and sends it
		// only when a member id exists. Otherwise no request is made and listRequest keeps its
		// previous handle.
		RequestParams params = HttpRequestHelper.createParams();
		JSONObject jsonObject = new JSONObject();
		String tempMemberId = Mapplication.getAppModel().getMemberid();
		if (!TextUtils.isEmpty(tempMemberId)) {
			jsonObject.put("memberId", tempMemberId);
			jsonObject.put("orderCode", "");
			jsonObject.put("origin", "");
			jsonObject.put("orderStatus", orderStatus);
			Log.i(TAG, "orderStatus"+orderStatus+""+tempMemberId);
			jsonObject.put("destination", "");
			jsonObject.put("pageNum", pageNum);
			params.add("params", jsonObject.toString());
			listRequest = HttpRequestHelper.sendRequest(getActivity(),
					AppUtils.buildBaseUrl(R.string.itemListUrl),
					params, new OrderListRefreshHandler(this));
		}

	}

	private RequestHandle pageRequest;
	private RequestHandle listRequest;

	/**
	 * Sends the same request as loadOrders, but with null filters and the cached memberId. The
	 * result goes to OrderListLoadMoreHandler and the handle to pageRequest. Callers raise pageNum
	 * first: with page 1 shown, a pull-up sends 2.
	 */
	protected void loadNextPage() {
		RequestParams params = HttpRequestHelper.createParams();
		JSONObject jsonObject = new JSONObject();

		if (!TextUtils.isEmpty(memberId)) {
			jsonObject.put("memberId", memberId);
			jsonObject.put("pageNum", pageNum);
			jsonObject.put("orderCode", null);
			jsonObject.put("origin", null);
			jsonObject.put("orderStatus", orderStatus);
			
			jsonObject.put("destination", null);
			params.add("params", jsonObject.toString());
			pageRequest = HttpRequestHelper.sendRequest(getActivity(),
					AppUtils.buildBaseUrl(R.string.itemListUrl),
					params, new OrderListLoadMoreHandler(this));
		}

	}

	/**
	 *刷新列表
	 */
	public void refreshList() {
		// Does nothing until initViews has found the list view.
		if (listView != null) {

			Log.i(TAG, "refresh list");
			// Forces start mode so the programmatic refresh runs as a pull from the start.
			// onPullDownToRefresh then sets the mode back to BOTH.
			if (listView.getCurrentMode() == Mode.PULL_FROM_END) {
				Log.i(TAG, "refresh" + listView.getCurrentMode());
				listView.setMode(Mode.PULL_FROM_START);
			}
			Log.i(TAG, "" + listView.getCurrentMode());
			listView.setRefreshing();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_login:
			// The host activity is finished before the login screen starts, then the transition
			// animation is applied.
			getActivity().finish();
			startActivity(new Intent(getActivity(), LoginActivity.class));
			getActivity().overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			break;

		default:
			break;
		}

	}

	// 订单item静态id
	public static final int RESULTCODE_ORDER = 10;
	
	/**
	 * 修改listVo
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "requestCode=" + requestCode + ":resultCode=" + resultCode);
		Activity activity = getActivity();
		// RESULT_OK is a static Activity constant, reached here through the instance.
		if (resultCode == activity.RESULT_OK) {
			switch (requestCode) {
			case RESULTCODE_ORDER:
				Log.i(TAG, "result");
				// When isRefresh is true, the whole list is reloaded. Otherwise the returned order
				// replaces a single row.
				boolean isReresh = data.getBooleanExtra("isRefresh", false);
				if (isReresh) {
					refreshList();
				} else {
					TmsOrderListVO tmsOrderListVO = data
							.getParcelableExtra("data");
					// change one item

					if (tmsOrderListVO != null) {
						// Reads the same 'positon' key that OrderItemClickListener wrote. A
						// missing key gives -1, which stops the update.
						int positon = data.getIntExtra("positon", -1);
						if (orderList == null || orderList.size() <= 0 || positon < 0) {
							break;
						}
						Log.i(TAG, "result+brefore" + positon);
						Log.i(TAG, tmsOrderListVO.getElec_receipt1()
								+ tmsOrderListVO.getElec_receipt2()
								+ tmsOrderListVO.getElec_receipt3()
								+ tmsOrderListVO.getElec_receipt4()
								+ tmsOrderListVO.getElec_receipt5());
						// positon is the list row, which is one more than the order index: row 3
						// replaces order 2.
						adapter.getOrders().set(positon-1, tmsOrderListVO);
						adapter.notifyDataSetChanged();
						Log.i(TAG, "result+end");
					}
				}
				break;

			default:
				break;
			}
		}

	}
	

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "OrderListView====OrderListView");
		// Refreshes on return only while the application's tracking flag is set.
		if(Mapplication.getInstance().isTracking()){
			refreshList();
		};
		
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any request still in flight, so its response is not delivered after the fragment
		// is destroyed.
		if (pageRequest != null) {
			pageRequest.cancel(true);
		}
		if (listRequest != null) {
			listRequest.cancel(true);
		}
	}

}
