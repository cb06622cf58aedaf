package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chinark.apppickimagev3.ui.PhotoWallActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtevia.wuliu.adapter.OrderTabsAdapter;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/** The driver's orders (home tab, details, discharge, receipts) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void start() throws Exception {
        for (int i = 0; ; i++) {
            try {
                AppServer.start();
                break;
            } catch (java.net.BindException e) { // another test run holds the port for a while
                if (i == 120) throw e;
                Thread.sleep(500);
            }
        }
        Mapplication.getAppModel().setMemberid("1");
    }

    @After
    public void stop() {
        AppServer.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static JSONObject order(int id) {
        return AppServer.store().find("orders", "order_id", id);
    }

    /** The home tab hosted alone, added while its host is created as MainActivity adds it. */
    static HomeFragment home() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create();
        HomeFragment home = new HomeFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commit();
        host.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Opens a status tab by its title and returns its list once the orders have arrived. */
    static OrderListFragment2 tab(HomeFragment home, int index) throws InterruptedException {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.indicator)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.pager);
        OrderListFragment2 list = (OrderListFragment2) ((OrderTabsAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> list.getView() != null && list.adapter != null && !list.listView.isRefreshing());
        return list;
    }

    /** The goods names the rows show. */
    static List<String> rows(OrderListFragment2 list) {
        PullToRefreshListView listView = (PullToRefreshListView) list.getView().findViewById(R.id.lv_itemlist);
        ListAdapter adapter = ((HeaderViewListAdapter) listView.getRefreshableView().getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView.getRefreshableView());
            names.add(((TextView) row.findViewById(R.id.tv_goods_name)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.tv_order_status)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.tv_img_quantity)).getText());
        }
        return names;
    }

    /** Scrolls to the last row and pulls up. */
    static void pullUp(PullToRefreshListView view) {
        view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static JSONObject addOrder(int id, int status, String goods, long created) {
        JSONObject o = new JSONObject();
        o.put("order_id", id);
        o.put("order_code", "YD" + id);
        o.put("driver_id", 1);
        o.put("order_status", status);
        o.put("order_status_name", status == 2 ? "运输中" : "已完成");
        o.put("goods_name", goods);
        o.put("origin", "北京");
        o.put("destination", "天津");
        o.put("create_dt", created);
        AppServer.store().table("orders").add(o);
        return o;
    }

    @Test
    public void homeTabShowsTheDriverAndEachOrderUnderItsStatus() throws Exception {
        Mapplication.getInstance().getSharedPreferences("driver", 0).edit().putString("userName", "张师傅").commit();
        order(101).put("elec_receipt2", "elec_receipt2_101_1.jpg");
        HomeFragment home = home();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rl_login_user_after).getVisibility());
        assertEquals("张师傅", ((TextView) home.getView().findViewById(R.id.tv_user_name)).getText().toString());

        assertEquals(List.of("钢材/运输中/1", "家电/已完成/0"), rows(tab(home, 0)));
        assertEquals(List.of("钢材/运输中/1"), rows(tab(home, 1)));
        assertEquals(List.of("家电/已完成/0"), rows(tab(home, 3)));
        OrderListFragment2 cancelled = tab(home, 4);
        assertEquals(List.of(), rows(cancelled));
        assertEquals(View.GONE, cancelled.getView().findViewById(R.id.frm_itemlist).getVisibility());
    }

    @Test
    public void pullUpAppendsTheNextPageOnceAndARefreshReloadsPageOne() throws Exception {
        for (int i = 1; i <= 11; i++) addOrder(200 + i, 2, "货" + i, 1796000000000L + i);
        HomeFragment home = home();
        OrderListFragment2 list = tab(home, 1);
        assertEquals(10, rows(list).size());
        PullToRefreshListView listView = (PullToRefreshListView) list.getView().findViewById(R.id.lv_itemlist);

        pullUp(listView);
        waitFor(() -> !list.listView.isRefreshing());
        assertEquals(12, rows(list).size());
        pullUp(listView);
        waitFor(() -> !list.listView.isRefreshing());
        assertFalse(list.listView.isRefreshing());
        assertEquals(12, rows(list).size());

        addOrder(300, 2, "新货", 1796000009999L);
        home.selectPage(1); // as MainActivity does after a push or a discharge
        waitFor(() -> !list.listView.isRefreshing());
        assertEquals(10, rows(list).size());
        assertEquals("新货/运输中/0", rows(list).get(0));
    }

    @Test
    public void loggedOutDriverSeesTheLoginOverlay() throws Exception {
        Mapplication.getAppModel().setMemberid("");
        HomeFragment home = home();
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.pager);
        OrderListFragment2 list = (OrderListFragment2) ((OrderTabsAdapter) pager.getAdapter()).getItem(0);
        View overlay = list.getView().findViewById(R.id.frm_itemlist);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        overlay.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchGuideShowsOnceAndOpensWhatItNames() throws Exception {
        Mapplication.getInstance().setEnabled(true);
        HomeFragment home = home();
        DialogFragment guide = (DialogFragment) home.getFragmentManager().findFragmentByTag("first");
        guide.getDialog().findViewById(R.id.rl_authentication).performClick();
        assertEquals(MoreAuthActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getFragmentManager().findFragmentByTag("first"));
        tab(home, 2);
        assertNull(home.getFragmentManager().findFragmentByTag("first"));
    }

    static ActivityController<OrderDetailsActivity> details(int id) {
        Intent intent = new Intent(Mapplication.getInstance(), OrderDetailsActivity.class)
                .putExtra("data", com.alibaba.fastjson.JSON.parseObject(order(id).toJSONString(), TmsOrderListVO.class))
                .putExtra("positon", 1);
        return Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aRowOpensDetailsThatCallOpenTheMapReloadAndHandTheOrderBack() throws Exception {
        HomeFragment home = home();
        OrderListFragment2 list = tab(home, 0);
        android.widget.ListView rowsView = list.listView.getRefreshableView();
        rowsView.performItemClick(null, 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult opened =
                shadowOf(home.getActivity()).getNextStartedActivityForResult();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, opened.intent).setup().get();
        assertEquals("YD20261201001", text(details, R.id.tv_order_code));
        assertEquals("运输中", text(details, R.id.tv_order_status));

        details.findViewById(R.id.iv_customer_phone).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
        details.findViewById(R.id.tv_destination_address).performClick();
        TmsOrderListVO sent = shadowOf(details).getNextStartedActivity().getParcelableExtra("tmsOrder");
        assertEquals("destination", sent.getType());
        assertEquals(101, sent.getOrder_id());

        order(101).put("goods_name", "螺纹钢");
        PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) details.findViewById(R.id.scoll);
        scroll.setRefreshing();
        waitFor(() -> !scroll.isRefreshing());
        assertEquals("螺纹钢", text(details, R.id.tv_goods_name));
        details.finish();
        shadowOf(home.getActivity()).receiveResult(opened.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("螺纹钢/运输中/0", rows(list).get(0));
    }

    @Test
    public void dischargeFromDetailsSetsStatusFiveAtTheServer() throws Exception {
        OrderDetailsActivity details = details(101).get();
        details.findViewById(R.id.btn_discharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("d");
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> order(101).getIntValue("order_status") == 5 && "已卸货".equals(text(details, R.id.tv_order_status)));

        assertEquals(5, order(101).getIntValue("order_status"));
        assertEquals("已卸货", text(details, R.id.tv_order_status));
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("isRefresh", false));
        details.findViewById(R.id.btn_discharge).performClick();
        assertEquals("运单已卸货", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiptsFromThePhotoWallAreStoredAndComeBackOnTheOrder() throws Exception {
        File photo = new File(Mapplication.getInstance().getCacheDir(), "receipt.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ActivityController<OrderDetailsActivity> controller = details(101);
        OrderDetailsActivity details = controller.get();
        GridView grid = (GridView) details.findViewById(R.id.gv_pic);
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("SelectPic");
        picker.getView().findViewById(R.id.text2).performClick();
        Intent wall = shadowOf(details).getNextStartedActivity();
        assertEquals(PhotoWallActivity.class.getName(), wall.getComponent().getClassName());

        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        controller.newIntent(new Intent(details, OrderDetailsActivity.class).putExtra("code", 100).putStringArrayListExtra("paths", chosen));
        assertEquals(2, grid.getAdapter().getCount());
        details.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> order(101).getString("elec_receipt1") != null
                && details.getSupportFragmentManager().findFragmentByTag("bundleMyDialogFragmentSure") != null);

        String stored = order(101).getString("elec_receipt1");
        assertTrue(stored.startsWith("elec_receipt1_101_"));
        assertNotNull(AppServer.store().find("receipt_images", "name", stored));
        TmsOrderListVO back = shadowOf(details).getResultIntent().getParcelableExtra("data");
        assertEquals(stored, back.getElec_receipt1());
        assertEquals(stored, ((com.valtevia.wuliu.adapter.ImagesAdapter) grid.getAdapter()).getPath(0));
    }

    @Test
    public void pagerDeletesAServerReceiptAndHandsBackTheOrder() throws Exception {
        order(101).put("elec_receipt1", "elec_receipt1_101_1.jpg");
        order(101).put("elec_receipt1_s", "elec_receipt1_101_1.jpg");
        OrderDetailsActivity details = details(101).get();
        GridView grid = (GridView) details.findViewById(R.id.gv_pic);
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent opened = shadowOf(details).getNextStartedActivityForResult().intent;
        CamelShowPickImages pager = Robolectric.buildActivity(CamelShowPickImages.class, opened).setup().get();

        pager.findViewById(R.id.tv_delete).performClick();
        waitFor(pager::isFinishing);

        assertNull(order(101).get("elec_receipt1"));
        shadowOf(details).receiveResult(opened, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        assertEquals(1, grid.getAdapter().getCount());
        TmsOrderListVO returned = shadowOf(details).getResultIntent().getParcelableExtra("data");
        assertNull(returned.getElec_receipt1());
    }

    @Test
    public void aCompletedOrderTakesNoReceiptsAndNoDischarge() throws Exception {
        OrderDetailsActivity details = details(102).get();
        GridView grid = (GridView) details.findViewById(R.id.gv_pic);
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("运单已完成，不能上传图片", ShadowToast.getTextOfLatestToast());
        assertNull(details.getSupportFragmentManager().findFragmentByTag("SelectPic"));
        details.findViewById(R.id.btn_discharge).performClick();
        assertEquals("运单已完成", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.btn_upload).performClick();
        assertEquals("运单已完成,不能上传图片", ShadowToast.getTextOfLatestToast());
        assertEquals(3, order(102).getIntValue("order_status"));
    }
}
