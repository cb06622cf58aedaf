/*
 * Loads one page of goods-source orders, or of a member's grab history, from the server off the UI
 * thread and merges it into a list the caller owns. The constructor takes the caller's list,
 * adapter, list view and empty view. doInBackground turns the execute arguments into strings for
 * loadOrders, which builds the form request and parses the JSON reply into TmsOrderVO objects.
 * onPostExecute then hands that list to showOrders on the UI thread. The pageNum field links the
 * two phases: loadOrders may step it back, and showOrders uses it to choose which entries to
 * overwrite.
 */
package com.valtevia.wuliu.Task;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.StringUtils;
import com.valtevia.wuliu.vo.TmsOrderVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载订单数据（货源）
 *
 */
public class OrderLoadTask extends AsyncTask {
    private static final String TAG = OrderLoadTask.class.getSimpleName();
    /**
     * The constructor replaces this with the caller's list, so showOrders edits the list the
     * caller already holds rather than a copy.
     */
    private List orders = new ArrayList();

    /**
     * One-based page index; with ten entries per page, page n occupies list indices (n-1)*10
     * onward, e.g. page 3 starts at index 20.
     */
    private int pageNum = 1;
    private PullToRefreshListView listView;
    private View emptyView;
    private BaseAdapter adapter;
    private int total;
    private int kind;

    /**
     * 数据加载完毕后,展示数据
     *
     * @param orders 订单列表
     */
    @Override
    protected void onPostExecute(Object orders) {
        showOrders((List<TmsOrderVO>) orders);
    }


    /**
     * 开始加载数据
     */
    @Override
    protected Object doInBackground(Object[] param) {
        // The varargs arrive as the array passed to execute: 7 values for a goods search, or
        // [memberId, page] for the grab history.
        String[] query = Arrays.copyOf(param, param.length, String[].class);
        // loadOrders returns the orders parsed before any request or parsing failure, possibly
        // none, so onPostExecute still receives a list in those cases.
        return loadOrders(query);
    }

    /**
     * @param orders        订单数据
     * @param pageNum       当前页号
     * @param listView      下拉刷新列表
     * @param emptyView     空列表
     * @param adapter       数据适配器（货源或抢单记录）
     * @param total         订单总数
     * @param kind          货源类别
     */

    public OrderLoadTask(List orders, int pageNum, PullToRefreshListView listView, View emptyView, BaseAdapter adapter, int total, int kind) {
        this.orders = orders;
        this.pageNum = pageNum;
        this.listView = listView;
        this.adapter = adapter;
        this.total = total;
        this.kind = kind;
        this.emptyView = emptyView;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * 查询货源数据
     *
     * @param param [0]:用户id  [1]:车辆类型  [2]:出发地  [3]:目的地  [4]:车辆载重  [5]:车辆长度  [6]:页号；
     *              抢单记录为 [0]:用户id  [1]:页号
     * @return 结果数据
     */
    protected List<TmsOrderVO> loadOrders(String... param) {
        // A two-element argument marks the grab history. It is padded to seven slots with null
        // filters, so param[6] holds the page in both cases, and the firedList URL is chosen
        // below.
        boolean fired = param.length == 2;
        if (fired) {
            param = new String[] { param[0], null, null, null, null, null, param[1] };
        }
        Map<String, Object> reqMap = new HashMap<String, Object>();
        reqMap.put("memberId", param[0]);
        // The picker labels 不限 (any) and 全国 (nationwide) are sent as an empty string instead of
        // the label; null filters from the grab-history case go into the map as null.
        if (param[1] != null && param[1].equals("不限")) {
            reqMap.put("vehicleType", "");
        } else {
            reqMap.put("vehicleType", param[1]);
        }
        if (param[2] != null && param[2].equals("全国")) {
            reqMap.put("origin", "");
        } else {
            reqMap.put("origin", param[2]);
        }
        if (param[3] != null && param[3].equals("全国")) {
            reqMap.put("destination", "");
        } else {
            reqMap.put("destination", param[3]);
        }
        if (param[4] != null && param[4].equals("不限")) {
            reqMap.put("vehicleLoad", "");
        } else {
            String vehicleLoad = param[4];
            // Strips the last character as the unit, e.g. "10吨" becomes "10"; the vehicle length
            // below does the same with 米, so "9.6米" becomes "9.6".
            if (vehicleLoad != null && vehicleLoad.contains("吨")) {
                vehicleLoad = vehicleLoad.substring(0, vehicleLoad.length() - 1);
            }
            reqMap.put("vehicleLoad", vehicleLoad);
        }
        if (param[5] != null && param[5].equals("不限")) {
            reqMap.put("vehicleLength", "");
        } else {
            String vehicleLength = param[5];
            if (vehicleLength != null && vehicleLength.contains("米")) {
                vehicleLength = vehicleLength.substring(0, vehicleLength.length() - 1);
            }
            reqMap.put("vehicleLength", vehicleLength);
        }
        reqMap.put("pageNum", param[6]);
        List<TmsOrderVO> orders = new ArrayList<TmsOrderVO>();
        try {
            String resData = NetUtils.postForm(reqMap, AppUtils.buildBaseUrl(fired ? R.string.firedList : R.string.sourceOfGoods));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.format(new Date());
            // The reply is a JSON array whose first object carries result and value; value is
            // itself a JSON array held as a string and parsed again below.
            JSONArray resArr = new JSONArray(resData);
            // An empty outer array returns at once and leaves pageNum as it is, while the three
            // empty cases below step it back by one.
            if (resArr.length() == 0) {
                return orders;
            }
            JSONObject resObj = resArr.getJSONObject(0);
            // optString yields an empty string when result is absent, so only an explicit "false"
            // ends the load here.
            String result = resObj.optString("result");
            if (result != null && result.equals("false")) {
                pageNum = pageNum - 1;
                return orders;
            }
            String value = resObj.optString("value");
            if (StringUtils.trimToNull(value) == null) {
                pageNum = pageNum - 1;
                return orders;
            }
            JSONArray subArr = new JSONArray(value);
            if (subArr.length() == 0) {
                pageNum = pageNum - 1;
                return orders;
            }
            SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Log.e("货源个数:", subArr.length() + "个");
            for (int i = 0; i < subArr.length(); i++) {
                TmsOrderVO orderVO = new TmsOrderVO();
                JSONObject subObj = subArr.getJSONObject(i);
                // Absent numbers fall back to optDouble's NaN and, for goods_quantity, to optInt's
                // 0.
                orderVO.setGoodsWeight(subObj.optDouble("goods_weight"));
                orderVO.setGoodsName(StringUtils.trimToNull(subObj.optString("goods_name")));
                // ship_dt_plan is read as epoch milliseconds and shown to the minute; a blank
                // value shows 不限, and a non-numeric one throws and ends the loop through the catch
                // below.
                String shipPlanDt = StringUtils.trimToNull(subObj.optString("ship_dt_plan"));
                if (shipPlanDt == null) {
                    orderVO.setShipDtPlan("不限");
                } else {
                    orderVO.setShipDtPlan(dateTime.format(Long.valueOf(shipPlanDt)));
                }
                orderVO.setOrigin(StringUtils.trimToNull(subObj.optString("origin")));
                orderVO.setExpectFreight(StringUtils.parseDouble(subObj.optString("expect_freight")));
                orderVO.setDestination(StringUtils.trimToNull(subObj.optString("destination")));
                orderVO.setExpectVehicleType(StringUtils.trimToNull(subObj.optString("expect_vehicle_type")));
                orderVO.setExpectVehicleLength(StringUtils.trimToNull(subObj.optString("expect_vehicle_length")));
                orderVO.setTag(StringUtils.trimToNull(subObj.optString("tag")));
                orderVO.setCustomerPhoneNum(StringUtils.trimToNull(subObj.optString("customer_phone_num")));
                orderVO.setGoodsUnit(StringUtils.trimToNull(subObj.optString("charge_unit")));
                // order_id has no fallback: a missing or non-numeric value makes Integer.valueOf
                // throw, and the orders parsed before it are still returned.
                orderVO.setOrderId(Integer.valueOf(StringUtils.trimToNull(subObj.optString("order_id"))));
                orderVO.setIsPlace(StringUtils.trimToNull(subObj.optString("is_place")));
                orderVO.setIsSendCar(StringUtils.trimToNull(subObj.optString("is_send_car")));
                orderVO.setPlaceOffer(StringUtils.trimToNull(subObj.optString("place_offer")));
                orderVO.setPlaceRemark(StringUtils.trimToNull(subObj.optString("place_remark")));
                orderVO.setCustomerName(StringUtils.trimToNull(subObj.optString("customer_name")));
                orderVO.setExpiryDays(StringUtils.trimToNull(subObj.optString("expiry_days")));
                orderVO.setRemark(StringUtils.trimToNull(subObj.optString("remark")));
                orderVO.setFiredTime(StringUtils.trimToNull(subObj.optString("fired_time")));
                orderVO.setIsOver(StringUtils.trimToNull(subObj.optString("is_over")));
                orderVO.setGoodsQuantity(subObj.optInt("goods_quantity"));
                orders.add(orderVO);
            }
        } catch (Exception e) {
            // Network, JSON and number errors all land here; the orders collected so far are
            // returned instead of the exception propagating.
            e.printStackTrace();
        }
        return orders;
    }

    /**
     * 显示货源列表数据
     *
     * @param orders 订单数据
     */
    protected void showOrders(List<TmsOrderVO> orders) {
        super.onPostExecute(orders);
        // Only a non-empty page touches the list: entries from index (pageNum-1)*10 to the end are
        // removed and the new page is appended. For example, pageNum 2 with 25 entries keeps
        // indices 0-9 and then adds the new ones, while pageNum 1 clears the whole list first.
        if (orders.size() > 0) {
            for (int i = this.orders.size() - 1; i >= (pageNum - 1) * 10; i--) {
                this.orders.remove(i);
            }
            for (TmsOrderVO order : orders) {
                this.orders.add(order);
            }
        }
        // Called whether or not the list changed.
        adapter.notifyDataSetChanged();
        // The empty view follows the size of the page just loaded, not of the merged list.
        if (orders.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        System.out.println("pageNum=" + pageNum);
        // Ends the pull-to-refresh state in every case, including an empty or failed load.
        listView.onRefreshComplete();
        Log.e("DATETIME:", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }
}
