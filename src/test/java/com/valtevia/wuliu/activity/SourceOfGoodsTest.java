/*
 * Exercises the goods search on the main screen's goods tab against AppServer's seed data.
 * openForm stores the tab fragment and its host activity in fields that view, pick, place and
 * search read, so it must run before those helpers. pick runs the activity that the last click
 * started for a result with that same intent, lets a lambda operate it, and hands its result code
 * and intent back to the caller. search clicks the search button, builds the resulting list
 * activity and waits for it to load. The rows, row and pull helpers work on its
 * PullToRefreshListView, whose adapter position 0 is the refresh header.
 */
package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtevia.cascade.activity.MainActivity;
import com.valtevia.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/** The goods jobs: search form and its pickers, the list, detail and grab, the grab history. */
@RunWith(RobolectricTestRunner.class)
public class SourceOfGoodsTest {

    /**
     * Both fields are set by openForm and stay null in tests that never call it.
     */
    private FragmentActivity host;
    private SourceOfGoodsFragment form;

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        // This must follow Screens.startServer, which clears the app model, or the member id would
        // be wiped.
        Mapplication.getAppModel().setMemberid("1");
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        Screens.waitFor("the screen", condition);
    }

    /** The goods search form: the main screen's tab 1 (btn_2). */
    private void openForm() {
        // Screens.tab logs in seed driver 1 and clicks btn_2, the button of tab index 1.
        form = Screens.tab(1);
        host = form.getActivity();
    }

    private View view(int id) {
        // Looks ids up inside the fragment's own view rather than the whole activity.
        return form.getView().findViewById(id);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the screen the last click started, lets {@code user} work it, hands its result back. */
    private <T extends Activity> T pick(Activity caller, Class<T> screen, Picker<T> user) throws Exception {
        // Takes the most recent start-for-result, and the assertion makes sure the click opened
        // the expected screen.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T picker = Robolectric.buildActivity(screen, started.intent).setup().get();
        user.use(picker);
        // Lets work posted by the user's clicks run before the picker is checked for finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        // receiveResult matches the intent to its request code and calls the caller's
        // onActivityResult, the same path a real return would take.
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /**
     * Unlike BooleanSupplier, use may throw, so a picker lambda can call waitFor, which throws
     * InterruptedException.
     */
    interface Picker<T> {
        void use(T picker) throws Exception;
    }

    private void place(Activity caller, int province, int city, int district) throws Exception {
        // The place picker has three wheels, and the arguments are wheel positions, not codes.
        pick(caller, MainActivity.class, p -> {
            ((WheelView) p.findViewById(R.id.id_province)).setCurrentItem(province);
            ((WheelView) p.findViewById(R.id.id_city)).setCurrentItem(city);
            ((WheelView) p.findViewById(R.id.id_district)).setCurrentItem(district);
            p.findViewById(R.id.btn_confirm).performClick();
        });
    }

    private SourceOfGoodsActivity search() throws Exception {
        // The search click may start other activities first, so the loop discards started intents
        // until it finds the list screen.
        view(R.id.b_search_track).performClick();
        Intent started;
        do {
            started = shadowOf(host).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(SourceOfGoodsActivity.class.getName()));
        SourceOfGoodsActivity list = Robolectric.buildActivity(SourceOfGoodsActivity.class, started).setup().get();
        // Loading is done either when no_item is shown (no goods) or when the adapter holds more
        // than the header row.
        waitFor(() -> list.findViewById(R.id.no_item).getVisibility() == View.VISIBLE || rows(list).getCount() > 1);
        return list;
    }

    private static ListAdapter rows(Activity activity) {
        // Counts from this adapter include the refresh header, so one goods gives 2.
        return ((PullToRefreshListView) activity.findViewById(R.id.source_of_goods_refresh_view)).getRefreshableView().getAdapter();
    }

    /** The row views of a pull list (position 0 is the refresh header). */
    private static View row(Activity activity, int index) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.source_of_goods_refresh_view)).getRefreshableView();
        // index + 1 skips the header, and a null convertView makes the adapter build a fresh row
        // view.
        return list.getAdapter().getView(index + 1, null, list);
    }

    /** Pulls the list down from its top, or up from its bottom. */
    private static void pull(Activity activity, float fromY, float toY) {
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.source_of_goods_refresh_view);
        // Twenty scrolls of 1000 px, each followed by 20 ms of looper time, bring the list to its
        // bottom when pulling up (fromY > toY) or to its top when pulling down, so the drag starts
        // at that edge.
        for (int i = 0; i < 20; i++) {
            list.getRefreshableView().scrollListBy(fromY > toY ? 1000 : -1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        long t = SystemClock.uptimeMillis();
        // The drag is just a DOWN at fromY and an UP at toY 100 ms later at x = 10; for example,
        // pull(list, 500, 100) drags up to load the next page.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void searchForOneRouteListsOnlyThatRoutesGoods() throws Exception {
        openForm();
        assertEquals("全国", ((TextView) view(R.id.goods_origin)).getText().toString());
        view(R.id.goods_origin).performClick();
        place(host, 2, 0, 1); // 河北省 石家庄市 长安区
        view(R.id.v_goods_destination).performClick();
        place(host, 3, 0, 0); // 河南省 郑州市 不限
        // An origin with a district shows "city district", while district index 0 at the
        // destination shows the city alone.
        assertEquals("石家庄市 长安区", ((TextView) view(R.id.goods_origin)).getText().toString());
        assertEquals("郑州市", ((TextView) view(R.id.goods_destination)).getText().toString());
        view(R.id.exchange).performClick();
        assertEquals("郑州市", ((TextView) view(R.id.goods_origin)).getText().toString());
        // The second exchange swaps back, so the search runs from 石家庄市 to 郑州市.
        view(R.id.exchange).performClick();

        SourceOfGoodsActivity list = search();
        assertEquals(2, rows(list).getCount()); // header + goods 101
        View goods = row(list, 0);
        assertEquals("钢材", ((TextView) goods.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("郑州市 金水区", ((TextView) goods.findViewById(R.id.goods_destination)).getText().toString());
        assertEquals("石家庄市 长安区-郑州市", text(list, R.id.range));
        // Each searched route is saved in the history as "origin>destination;".
        assertEquals("石家庄市 长安区>郑州市;", Mapplication.getAppModel().getSearchHistory());
    }

    @Test
    public void vehiclePickersFilterTheSearch() throws Exception {
        openForm();
        view(R.id.s_type).performClick();
        pick(host, CarTypeActivity.class, p -> {
            ListView types = (ListView) p.findViewById(R.id.car_type);
            // The type list comes from the server, so the picker waits for it inside the lambda.
            waitFor(() -> types.getAdapter().getCount() > 1);
            assertEquals("不限", types.getAdapter().getItem(0));
            assertEquals("其他", types.getAdapter().getItem(types.getAdapter().getCount() - 1));
            types.performItemClick(types.getAdapter().getView(1, null, types), 1, 0); // 厢式货车
            p.findViewById(R.id.btn_confirm).performClick();
        });
        view(R.id.goods_weight).performClick();
        pick(host, CarLoadRangeActivity.class, p -> {
            ListView loads = (ListView) p.findViewById(R.id.car_load);
            waitFor(() -> loads.getAdapter().getCount() > 1);
            loads.performItemClick(loads.getAdapter().getView(1, null, loads), 1, 0); // 5吨以下
            p.findViewById(R.id.btn_confirm).performClick();
        });
        view(R.id.s_length).performClick();
        pick(host, CarLengthRangeActivity.class, p -> {
            ListView lengths = (ListView) p.findViewById(R.id.car_length);
            waitFor(() -> lengths.getAdapter().getCount() > 1);
            lengths.performItemClick(lengths.getAdapter().getView(1, null, lengths), 1, 0); // 6.8米以下
            p.findViewById(R.id.btn_confirm).performClick();
        });
        assertEquals("厢式货车", ((TextView) view(R.id.car_type)).getText().toString());
        assertEquals("5吨以下", ((TextView) view(R.id.goods_weight)).getText().toString());

        SourceOfGoodsActivity list = search();
        // Only one goods row is left once type, load and length all filter the search.
        assertEquals(2, rows(list).getCount()); // only goods 105: a box truck, 2 t, 4.2-6.8 m
        assertEquals("电子元件", ((TextView) row(list, 0).findViewById(R.id.goods_name)).getText().toString());
        // The chosen length range reaches the list screen's length label.
        assertEquals("6.8米以下", text(list, R.id.length));
    }

    @Test
    public void carLengthPickerGivesBackTheChosenLengthAndNullForItsPlaceholder() throws Exception {
        CarLengthActivity picker = Robolectric.buildActivity(CarLengthActivity.class, new Intent()).setup().get();
        ListView lengths = (ListView) picker.findViewById(R.id.car_length);
        // Seven items once the lengths are loaded; position 4 gives "9.6", and position 0 is the
        // placeholder.
        waitFor(() -> lengths.getAdapter().getCount() == 7);
        lengths.performItemClick(lengths.getAdapter().getView(4, null, lengths), 4, 0);
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("9.6", shadowOf(picker).getResultIntent().getStringExtra("result"));

        CarLengthActivity none = Robolectric.buildActivity(CarLengthActivity.class, new Intent()).setup().get();
        ListView placeholder = (ListView) none.findViewById(R.id.car_length);
        waitFor(() -> placeholder.getAdapter().getCount() == 7);
        placeholder.performItemClick(placeholder.getAdapter().getView(0, null, placeholder), 0, 0);
        none.findViewById(R.id.btn_confirm).performClick();
        // Picking the placeholder still returns result code 1001, but with no "result" extra.
        assertEquals(1001, shadowOf(none).getResultCode());
        assertEquals(null, shadowOf(none).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void rangePickersGiveNoLimitBeforeOrWithoutTheirList() throws Exception {
        // With the server stopped, the pickers' lists cannot load.
        AppServer.stop(); // the list cannot load
        CarLoadRangeActivity picker = Robolectric.buildActivity(CarLoadRangeActivity.class, new Intent()).setup().get();
        // Confirming before any list exists gives an empty key and the value 不限.
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("key"));
        assertEquals("不限", shadowOf(picker).getResultIntent().getStringExtra("value"));
        CarLengthRangeActivity failed = Robolectric.buildActivity(CarLengthRangeActivity.class, new Intent()).setup().get();
        // The short sleep and the idle let the failed request's callback run before confirming, so
        // this covers confirming after a failed load.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        failed.findViewById(R.id.btn_confirm).performClick();
        assertEquals(1001, shadowOf(failed).getResultCode());
        assertEquals("不限", shadowOf(failed).getResultIntent().getStringExtra("value"));
    }

    @Test
    public void placePickerTakesACityWithoutDistrictsAndTheWholeCountry() throws Exception {
        MainActivity picker = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(4); // 广东省
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1); // 东莞市, no districts
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("东莞市", shadowOf(picker).getResultIntent().getStringExtra("cityname"));
        // A city without districts returns its name under cityname and an empty districtName.
        assertEquals("", shadowOf(picker).getResultIntent().getStringExtra("districtName"));

        MainActivity country = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ((WheelView) country.findViewById(R.id.id_province)).setCurrentItem(2);
        ((WheelView) country.findViewById(R.id.id_province)).setCurrentItem(0); // 全国
        country.findViewById(R.id.btn_confirm).performClick();
        // The whole country comes back under the key result rather than cityname.
        assertEquals("全国", shadowOf(country).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void recentRoutesKeepTheThreeNewestAndFillTheForm() throws Exception {
        // Routes are stored oldest first.
        Mapplication.getAppModel().setSearchHistory("A>B;C>D;E>F;");
        openForm();
        ((TextView) view(R.id.goods_origin)).setText("C");
        ((TextView) view(R.id.goods_destination)).setText("D");
        // The repeated route C>D is removed and appended again, giving A>B;E>F;C>D;.
        view(R.id.b_search_track).performClick(); // repeated route moves to the top
        ((TextView) view(R.id.goods_origin)).setText("G");
        ((TextView) view(R.id.goods_destination)).setText("");
        // G with an empty destination is stored as "G>", and a fourth entry drops the oldest, A>B,
        // which leaves E>F;C>D;G>;.
        view(R.id.b_search_track).performClick(); // fourth route drops the oldest
        assertEquals("E>F;C>D;G>;", Mapplication.getAppModel().getSearchHistory());

        openForm(); // the list reads the stored routes, newest first
        ListView history = (ListView) view(R.id.search_history);
        assertEquals(3, history.getAdapter().getCount());
        // A null view works because the click handler reads the route by position; position 1 of
        // the newest-first list is C>D.
        history.performItemClick(null, 1, 0);
        assertEquals("C", ((TextView) view(R.id.goods_origin)).getText().toString());
        assertEquals("D", ((TextView) view(R.id.goods_destination)).getText().toString());
        history.performItemClick(null, 0, 0);
        assertEquals("G", ((TextView) view(R.id.goods_origin)).getText().toString());
        assertEquals("", ((TextView) view(R.id.goods_destination)).getText().toString());
    }

    @Test
    public void listPagesUpAndReloadsDown() throws Exception {
        openForm();
        SourceOfGoodsActivity list = search(); // 全国 to 全国, no filter: 19 goods
        // 19 goods but only 11 rows: the header plus a first page of 10.
        assertEquals(11, rows(list).getCount());
        pull(list, 500, 100);
        // Pulling up adds the second page: 1 + 19 = 20 rows.
        waitFor(() -> rows(list).getCount() == 20);
        assertEquals("日用百货", ((TextView) row(list, 18).findViewById(R.id.goods_name)).getText().toString());
        pull(list, 100, 500);
        // Pulling down reloads from the first page, back to 11 rows.
        waitFor(() -> rows(list).getCount() == 11);
    }

    @Test
    public void grabIsRecordedShownAndRefusedTheSecondTime() throws Exception {
        openForm();
        SourceOfGoodsActivity list = search();
        pull(list, 500, 100);
        waitFor(() -> rows(list).getCount() == 20);
        // Rows 13 and 12 are goods 105 and 106 only with both pages loaded in the seed order.
        row(list, 13).findViewById(R.id.fire).performClick(); // goods 105, not grabbed yet
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // A fire click from the list opens the detail with flag 1.
        assertEquals(1, started.intent.getIntExtra("flag", 0));
        SourceOfGoodsDetailActivity detail = Robolectric.buildActivity(SourceOfGoodsDetailActivity.class, started.intent).setup().get();
        assertEquals("东莞精密电子制造厂", text(detail, R.id.customerName));
        assertEquals("13900001105", text(detail, R.id.customerPhoneNum_two));
        ((TextView) detail.findViewById(R.id.fire_freight)).setText("7000");
        // tag2 picks the remark that is later stored as 车已到位.
        detail.findViewById(R.id.tag2).performClick();
        detail.findViewById(R.id.fire).performClick();
        // Waits on the detail's fired field, which is set once the server accepts the grab.
        waitFor(() -> detail.fired);
        assertEquals("已抢", text(detail, R.id.fireText));
        assertFalse(detail.findViewById(R.id.fire_freight).isEnabled());
        detail.findViewById(R.id.contact).performClick();
        // Contact dials the customer's number through a tel: URI.
        assertEquals("tel:13900001105", shadowOf(detail).getNextStartedActivity().getDataString());
        JSONObject grab = AppServer.store().find("grabs", "order_id", "105");
        assertEquals("1", grab.getString("member_id"));
        assertEquals("7000", grab.getString("place_offer"));
        assertEquals("车已到位", grab.getString("place_remark"));

        detail.onBackPressed();
        // Feeding the detail's result back to the list updates that row to 已抢 without a reload.
        shadowOf(list).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("已抢", ((TextView) row(list, 13).findViewById(R.id.fireText)).getText().toString());

        // A detail built from the order id alone does not know about the earlier grab, so the
        // refusal has to come from the server.
        SourceOfGoodsDetailActivity again = Robolectric.buildActivity(SourceOfGoodsDetailActivity.class,
                new Intent().putExtra("orderId", "105")).setup().get(); // a list loaded before the grab
        again.findViewById(R.id.fire).performClick();
        waitFor(() -> "您已抢过该单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.fired);
        // The grabs table still holds two rows, with none added for the refused attempt.
        assertEquals(2, AppServer.store().table("grabs").size());
    }

    @Test
    public void goodsWithoutNamesOpen() throws Exception {
        openForm();
        SourceOfGoodsActivity list = search();
        pull(list, 500, 100);
        waitFor(() -> rows(list).getCount() == 20);
        // Goods 106 has no names, so its row shows an empty name, and the detail must still open.
        View goods = row(list, 12); // goods 106 has no goods or customer name
        assertEquals("", ((TextView) goods.findViewById(R.id.goods_name)).getText().toString());
        goods.performClick();
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        SourceOfGoodsDetailActivity detail = Robolectric.buildActivity(SourceOfGoodsDetailActivity.class, started).setup().get();
        assertEquals("广州市 越秀区", text(detail, R.id.goods_origin));
        assertEquals("抢单", text(detail, R.id.fireText));
    }

    @Test
    public void grabHistoryListsGrabsAndClearsOnlyWhenTheServerDid() throws Exception {
        JSONObject grab = new JSONObject();
        grab.put("member_id", "1");
        grab.put("order_id", "103");
        grab.put("place_offer", "8500");
        grab.put("fired_time", "2026-12-10 08:00");
        grab.put("is_send_car", "no");
        // The grab goes into the store before the history screen loads, so it shows up as the
        // newest row.
        AppServer.store().table("grabs").add(grab);
        SourceOfGoodsFiredActivity history = Robolectric.buildActivity(SourceOfGoodsFiredActivity.class).setup().get();
        // Three rows are the header plus two grabs for member 1.
        waitFor(() -> rows(history).getCount() == 3);
        View newest = row(history, 0);
        assertEquals("家具", ((TextView) newest.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("2026-12-10 08:00", ((TextView) newest.findViewById(R.id.fired_time)).getText().toString());
        assertEquals("8500", ((TextView) newest.findViewById(R.id.fired_price)).getText().toString());
        assertEquals("40", ((TextView) newest.findViewById(R.id.goods_quantity)).getText().toString());
        assertEquals("已抢", ((TextView) newest.findViewById(R.id.order_status)).getText().toString());
        // The second row's grab has been sent a car, so it shows 已派车 instead of 已抢.
        assertEquals("已派车", ((TextView) row(history, 1).findViewById(R.id.order_status)).getText().toString());

        // The store is emptied directly, so the server reports nothing to clear.
        AppServer.store().table("grabs").clear(); // cleared elsewhere: the server has nothing to clear
        confirmClear(history);
        waitFor(() -> "暂无抢单记录".equals(ShadowToast.getTextOfLatestToast()));
        // With that answer the app shows a toast and keeps its rows, because it clears the list
        // only when the server did clear.
        assertEquals(3, rows(history).getCount());

        AppServer.store().table("grabs").add(grab);
        confirmClear(history);
        // After a real clear only the header row remains, and the server table is empty.
        waitFor(() -> rows(history).getCount() == 1);
        assertTrue(AppServer.store().table("grabs").isEmpty());
    }

    private static void confirmClear(SourceOfGoodsFiredActivity history) {
        history.findViewById(R.id.clear).performClick();
        // Idling lets confirmDialog build its view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = history.confirmDialog.getView();
        assertNotNull(dialog);
        assertEquals("清空将会删除抢单记录", ((TextView) dialog.findViewById(R.id.dialog_text1)).getText().toString());
        dialog.findViewById(R.id.button_p).performClick();
    }
}
