/*
 * Robolectric tests that drive the driver's order screens from the main screen's tab 0 through
 * order details, discharge and receipt photos, checking both what the screens show and what
 * AppServer's store holds afterwards. Each test starts the server and marks driver 1 as logged in,
 * then builds activities and walks them with clicks, touches and replayed intents. Helpers open a
 * status tab and wait for its load, flatten list rows into comparable strings, and find dialogs by
 * fragment tag. Tests change orders directly in the store to set up a case or to check a
 * server-side result.
 */
package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinark.apppickimagev3.ui.PhotoWallActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtevia.wuliu.adapter.ImagesAdapter;
import com.valtevia.wuliu.adapter.OrderTabsAdapter;
import com.valtevia.wuliu.ui.MessageDialogFragment;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.AppServer;

/** The driver's orders: the main screen's tab 0, order details, discharge and receipts, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void start() throws Exception {
        Screens.startServer();
        Mapplication.getAppModel().setMemberid("1");
        Mapplication.getAppModel().setUsername("13800000001");
        // the upload's message dialog is one instance per process: start it anew as a new process would
        java.lang.reflect.Field shared = MessageDialogFragment.class.getDeclaredField("instance");
        // setAccessible lets the reflective write reach the field whatever its declared access;
        // the field is static, so the target object passed to set is null.
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @After
    public void stop() {
        // Each test starts the server in start() and stops it here, so no test reuses another's
        // running server.
        AppServer.stop();
    }

    static JSONObject order(int id) {
        // Tests call put on the returned record to change what the screens load next, and read it
        // back to see what the screens sent.
        return AppServer.store().find("orders", "order_id", id);
    }

    static JSONObject addOrder(int id, String goods, long created) {
        // Every added order belongs to driver 1 and has status 2, the same status name as order
        // 101, so it shows on tab 0 and tab 1.
        JSONObject o = JSON.parseObject("{\"driver_id\":1,\"order_status\":2,\"order_status_name\":\"运输中\",\"origin\":\"北京\",\"destination\":\"天津\"}");
        o.put("order_id", id);
        o.put("goods_name", goods);
        // create_dt decides which rows come first; the pull-up test gives each order a larger
        // value than the one before.
        o.put("create_dt", created);
        AppServer.store().table("orders").add(o);
        return o;
    }

    /** Tab 0 of the main screen: the home fragment's view. */
    static View home(ActivityController<MainActivity> main) {
        // Child 0 of the tab content frame is the fragment view currently shown, which after setup
        // is tab 0.
        return ((ViewGroup) main.get().findViewById(R.id.realtabcontent)).getChildAt(0);
    }

    /** Opens a status tab by its title and returns its list once the orders have arrived. */
    static OrderListFragment2 tab(View home, int index) throws Exception {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(index).performClick();
        // The indicator's first child holds one title view per tab, so index picks both the title
        // to click and the pager page whose fragment is read below.
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        OrderListFragment2 list = (OrderListFragment2) ((OrderTabsAdapter) pager.getAdapter()).getItem(index);
        // The wait needs all three: a view means the fragment was created, a non-null adapter
        // means the list was filled at least once, and a finished refresh means the first page's
        // request has returned.
        Screens.waitFor("tab " + index, () -> list.getView() != null && list.adapter != null && !list.listView.isRefreshing());
        return list;
    }

    static ListAdapter adapter(OrderListFragment2 list) {
        // The pull-to-refresh list wraps the fragment's adapter with a header, so the unwrapped
        // adapter is the one whose positions match the orders.
        return ((HeaderViewListAdapter) list.listView.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /** What each row shows: goods / status / receipt count. */
    static List<String> rows(OrderListFragment2 list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter(list).getCount(); i++) {
            // Passing null as the convert view inflates a fresh row each time, so the texts come
            // only from the adapter's current data.
            View row = adapter(list).getView(i, null, list.listView.getRefreshableView());
            // For example, order 101 with one receipt field set gives "钢材/运输中/1".
            rows.add(((TextView) row.findViewById(R.id.tv_goods_name)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.tv_order_status)).getText() + "/"
                    + ((TextView) row.findViewById(R.id.tv_img_quantity)).getText());
        }
        return rows;
    }

    /** Scrolls to the last row and pulls up. */
    static void pullUp(PullToRefreshListView view) {
        // Moving the selection to the last row puts the list at its end, which a pull from the
        // bottom needs; idling the looper lets that scroll lay out before the touch.
        view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down at y 400 and an up at y 10, a tenth of a second later, make an upward drag of 390
        // pixels.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static ActivityController<OrderDetailsActivity> details(int id) {
        Intent intent = new Intent(Mapplication.getInstance(), OrderDetailsActivity.class)
                .putExtra("data", JSON.parseObject(order(id).toJSONString(), TmsOrderListVO.class)).putExtra("positon", 1);
        return Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View dialog(android.support.v4.app.FragmentActivity activity, String tag) {
        // Showing a DialogFragment commits a fragment transaction later on the main looper, so
        // idling first makes a just-shown or just-dismissed dialog visible to the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null means either that no dialog with this tag was ever shown or that it has been
        // dismissed.
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    @Test
    public void homeTabShowsTheDriverAndEachOrderUnderItsStatus() throws Exception {
        // One receipt field on order 101 makes its row count 1, while order 102 stays at 0.
        order(101).put("elec_receipt2", "elec_receipt2_101_1.jpg");
        // as LoginActivity keeps it (DriverPrefs holds the first test's preferences)
        Mapplication.getInstance().getSharedPreferences("driver", 0).edit().putString("userName", "13800000001").commit();
        View home = home(Robolectric.buildActivity(MainActivity.class).setup());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_login_user_after).getVisibility());
        assertEquals("13800000001", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());

        // Tab 0 lists every order, tabs 1 and 3 filter by status, and tab 4 matches neither seeded
        // order.
        assertEquals(List.of("钢材/运输中/1", "家电/已完成/0"), rows(tab(home, 0)));
        assertEquals(List.of("钢材/运输中/1"), rows(tab(home, 1)));
        assertEquals(List.of("家电/已完成/0"), rows(tab(home, 3)));
        OrderListFragment2 cancelled = tab(home, 4);
        assertEquals(List.of(), rows(cancelled));
        // With no rows, the fragment hides its list frame.
        assertEquals(View.GONE, cancelled.getView().findViewById(R.id.frm_itemlist).getVisibility());
    }

    @Test
    public void pullUpAppendsTheNextPageOnceAndANewOrderPushReloadsPageOne() throws Exception {
        // Eleven added orders plus the two seeded ones make 13: a first page of 10, a second page
        // of 3, then an empty third page.
        for (int i = 1; i <= 11; i++) addOrder(200 + i, "货" + i, 1796000000000L + i);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        OrderListFragment2 list = tab(home(main), 0);
        assertEquals(10, rows(list).size());

        pullUp(list.listView);
        Screens.waitFor("page 2", () -> !list.listView.isRefreshing());
        assertEquals(13, rows(list).size());
        pullUp(list.listView);
        Screens.waitFor("the empty page 3", () -> !list.listView.isRefreshing());
        // The empty third page leaves the count at 13, so a pull past the end adds nothing and
        // repeats nothing.
        assertEquals(13, rows(list).size());

        addOrder(300, "新货", 1796000009999L);
        // A new intent with msgCode 3001 makes the list reload from page one, so the count drops
        // back to 10 and the order with the largest create_dt is expected at the top.
        main.newIntent(new Intent(main.get(), MainActivity.class).putExtra("msgCode", 3001));
        Screens.waitFor("the reload", () -> !list.listView.isRefreshing() && adapter(list).getCount() == 10);
        assertEquals("新货/运输中/0", rows(list).get(0));
    }

    @Test
    public void loggedOutDriverSeesTheLoginOverlay() throws Exception {
        // Clearing the app model logs the driver out before the main screen is built.
        Mapplication.getAppModel().clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View overlay = main.findViewById(R.id.frm_itemlist);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        overlay.findViewById(R.id.btn_login).performClick();
        // The login button both finishes the main screen and starts LoginActivity.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLaunchGuideShowsOnceAndOpensWhatItNames() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The guide dialog is tagged "first" and shows on the first launch.
        View guide = dialog(main.get(), "first");
        assertNotNull(guide);
        guide.findViewById(R.id.rl_authentication).performClick();
        assertEquals(MoreAuthActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // Opening what the guide names also dismisses it.
        assertNull(dialog(main.get(), "first"));
        tab(home(main), 2);
        // Switching to another tab does not bring the guide back.
        assertNull(dialog(main.get(), "first"));
    }

    @Test
    public void aRowOpensDetailsThatCallOpenTheMapReloadAndHandTheOrderBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderListFragment2 list = tab(((ViewGroup) main.findViewById(R.id.realtabcontent)).getChildAt(0), 0);
        // Position 1 is the first order, since position 0 of the refreshable list is its header.
        list.listView.getRefreshableView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // The details screen is built from the intent the row click sent for a result, the same
        // way it would be started.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, opened.intent).setup().get();
        assertEquals("YD20261201001", text(details, R.id.tv_order_code));
        assertEquals("运输中", text(details, R.id.tv_order_status));

        details.findViewById(R.id.iv_customer_phone).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());
        details.findViewById(R.id.tv_destination_address).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(MapLocationActivity.class.getName(), map.getComponent().getClassName());
        // The map screen gets the order with its type set to "destination" for the destination
        // address.
        TmsOrderListVO sent = map.getParcelableExtra("tmsOrder");
        assertEquals("destination", sent.getType());
        assertEquals(101, sent.getOrder_id());

        order(101).put("goods_name", "螺纹钢");
        PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) details.findViewById(R.id.scoll);
        // Changing the stored goods name and then pulling the details to refresh checks that the
        // screen reloads the order from the server.
        scroll.setRefreshing();
        Screens.waitFor("the reload", () -> !scroll.isRefreshing());
        assertEquals("螺纹钢", text(details, R.id.tv_goods_name));
        details.finish();
        // Replaying the details' result into the main screen updates the list's row with the
        // reloaded order.
        shadowOf(main).receiveResult(opened.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("螺纹钢/运输中/0", rows(list).get(0));
    }

    @Test
    public void dischargeFromARowSetsStatusFiveAtTheServerAndTheRowShowsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderListFragment2 list = tab(((ViewGroup) main.findViewById(R.id.realtabcontent)).getChildAt(0), 0);
        // Row 1 is order 102, whose completed status stops the discharge with a toast and no "d"
        // dialog.
        adapter(list).getView(1, null, list.listView).findViewById(R.id.btn_discharge).performClick();
        assertEquals("运单已完成", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(main, "d"));

        adapter(list).getView(0, null, list.listView).findViewById(R.id.btn_discharge).performClick();
        dialog(main, "d").findViewById(R.id.btn_ok).performClick();
        // The wait covers the store's status becoming 5, the list's refresh finishing, and row 0
        // showing the new status name.
        Screens.waitFor("the discharge", () -> order(101).getIntValue("order_status") == 5
                && !list.listView.isRefreshing() && rows(list).get(0).equals("钢材/已卸货/0"));
        assertNull(dialog(main, "d"));
    }

    @Test
    public void dischargeFromDetailsSetsStatusFiveAtTheServer() throws Exception {
        OrderDetailsActivity details = details(101).get();
        details.findViewById(R.id.btn_discharge).performClick();
        dialog(details, "d").findViewById(R.id.btn_ok).performClick();
        Screens.waitFor("the discharge", () -> order(101).getIntValue("order_status") == 5
                && "已卸货".equals(text(details, R.id.tv_order_status)));
        // The details screen sets isRefresh in its result so the list that opened it knows to
        // reload.
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("isRefresh", false));
        details.findViewById(R.id.btn_discharge).performClick();
        // A second discharge on an already discharged order is refused with a toast instead of the
        // dialog.
        assertEquals("运单已卸货", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiptsFromThePhotoWallAreStoredAndComeBackOnTheOrder() throws Exception {
        // The picker path needs mounted external storage; the JPEG is real so decoding and upload
        // have an image to work on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(Mapplication.getInstance().getCacheDir(), "receipt.jpg");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ActivityController<OrderDetailsActivity> controller = details(101);
        OrderDetailsActivity details = controller.get();
        GridView grid = (GridView) details.findViewById(R.id.gv_pic);
        // Grid position 0 starts as the add cell, which opens the "SelectPic" dialog; text2 leads
        // to the photo wall.
        grid.getAdapter().getView(0, null, grid).performClick();
        dialog(details, "SelectPic").findViewById(R.id.text2).performClick();
        assertEquals(PhotoWallActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The photo wall's return is replayed as a new intent carrying code 100 and the chosen
        // paths.
        controller.newIntent(new Intent(details, OrderDetailsActivity.class).putExtra("code", 100).putStringArrayListExtra("paths", chosen));
        // One chosen photo raises the grid count from 1 to 2.
        assertEquals(2, grid.getAdapter().getCount());
        details.findViewById(R.id.btn_upload).performClick();
        // The upload is done when the confirmation dialog appears.
        Screens.waitFor("the upload", () -> dialog(details, "bundleMyDialogFragmentSure") != null);

        String stored = order(101).getString("elec_receipt1");
        assertTrue(stored.startsWith("elec_receipt1_101_"));
        assertNotNull(AppServer.store().find("receipt_images", "name", stored));
        // The same stored name is kept in the server's order, in the result handed back, and at
        // grid position 0.
        assertEquals(stored, ((TmsOrderListVO) shadowOf(details).getResultIntent().getParcelableExtra("data")).getElec_receipt1());
        assertEquals(stored, ((ImagesAdapter) grid.getAdapter()).getPath(0));
        dialog(details, "bundleMyDialogFragmentSure").findViewById(R.id.btn_ok).performClick();
        assertNull(dialog(details, "bundleMyDialogFragmentSure"));
    }

    @Test
    public void theCameraAddsAPhotoAndNoMoreThanFiveAreHeld() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<OrderDetailsActivity> controller = details(101);
        OrderDetailsActivity details = controller.get();
        GridView grid = (GridView) details.findViewById(R.id.gv_pic);
        grid.getAdapter().getView(0, null, grid).performClick();
        // text1 leads to the camera, which is started for a result with an output file.
        dialog(details, "SelectPic").findViewById(R.id.text1).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File shot = new File(((android.net.Uri) camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        // The camera is simulated by writing a JPEG to the requested output path and then
        // delivering RESULT_OK.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertEquals(2, grid.getAdapter().getCount());

        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 1; i <= 5; i++) chosen.add("/sdcard/DCIM/p" + i + ".jpg");
        controller.newIntent(new Intent(details, OrderDetailsActivity.class).putExtra("code", 100).putStringArrayListExtra("paths", chosen));
        assertEquals("最多只能添加五张照片", ShadowToast.getTextOfLatestToast());
        // Adding five more after one shot warns and leaves the grid at 6, with the camera shot
        // still first.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(shot.getPath(), ((ImagesAdapter) grid.getAdapter()).getPath(0));
    }

    @Test
    public void pagerDeletesAServerReceiptAndHandsBackTheOrder() throws Exception {
        order(101).put("elec_receipt1", "elec_receipt1_101_1.jpg");
        // Both receipt fields are set so that the grid shows this one as a server receipt at
        // position 0.
        order(101).put("elec_receipt1_s", "elec_receipt1_101_1.jpg");
        OrderDetailsActivity details = details(101).get();
        GridView grid = (GridView) details.findViewById(R.id.gv_pic);
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent opened = shadowOf(details).getNextStartedActivityForResult().intent;
        CamelShowPickImages pager = Robolectric.buildActivity(CamelShowPickImages.class, opened).setup().get();

        pager.findViewById(R.id.tv_delete).performClick();
        // The pager finishes itself once the server's delete returns.
        Screens.waitFor("the delete", pager::isFinishing);

        assertNull(order(101).get("elec_receipt1"));
        shadowOf(details).receiveResult(opened, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        // Replaying the pager's result drops the deleted receipt, leaving only one grid entry.
        assertEquals(1, grid.getAdapter().getCount());
        assertNull(((TmsOrderListVO) shadowOf(details).getResultIntent().getParcelableExtra("data")).getElec_receipt1());
    }

    @Test
    public void aCompletedOrderTakesNoReceiptsAndNoDischarge() throws Exception {
        // Order 102 has status 3, which blocks adding photos, discharge and upload.
        OrderDetailsActivity details = details(102).get();
        GridView grid = (GridView) details.findViewById(R.id.gv_pic);
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("运单已完成，不能上传图片", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(details, "SelectPic"));
        details.findViewById(R.id.btn_discharge).performClick();
        assertEquals("运单已完成", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.btn_upload).performClick();
        assertEquals("运单已完成,不能上传图片", ShadowToast.getTextOfLatestToast());
        // None of the three refused actions changed the order's status on the server.
        assertEquals(3, order(102).getIntValue("order_status"));
    }
}
