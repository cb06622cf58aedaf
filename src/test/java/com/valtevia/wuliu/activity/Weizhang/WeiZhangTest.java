/*
 * Tests the traffic violation query and the car list. setUp starts the server, sets member 1 and
 * resets AppDatabaseHelper, so the car list holds only what the current test adds. addCar picks a
 * city through the cascade place picker for a result, types the plate, engine and class numbers,
 * and clicks next, which queries the server. The found violations come back as a toast, and each
 * accepted car appears in WeiZhangMainActivity's ViewPager, with one ViewPagerIndicator dot per
 * car. A missing city or plate stops the query before it starts.
 */
package com.valtevia.wuliu.activity.Weizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valtevia.cascade.activity.MainActivity;
import com.valtevia.wheel.widget.WheelView;
import com.valtevia.wuliu.activity.Mapplication;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.activity.Screens;
import com.valtevia.wuliu.db.dao.AppDatabaseHelper;
import com.valtevia.wuliu.ui.ViewPagerIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** Traffic violations: adding a car and querying it, the car list. */
@RunWith(RobolectricTestRunner.class)
public class WeiZhangTest {

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        // Set after startServer, which clears the app model.
        Mapplication.getAppModel().setMemberid("1");
        AppDatabaseHelper.resetInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    /** Adds a car on the add screen: city from the place picker, then the typed fields. */
    private WeizhangAddCarActivity addCar(int province, int city, String plate) throws Exception {
        WeizhangAddCarActivity add = Robolectric.buildActivity(WeizhangAddCarActivity.class).setup().get();
        add.findViewById(R.id.rl_city).performClick();
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        // The picker is built with the add screen's own intent, and its result is fed back through
        // receiveResult.
        MainActivity picker = Robolectric.buildActivity(MainActivity.class, started.intent).setup().get();
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(city);
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(add).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((TextView) add.findViewById(R.id.et_cphm)).setText(plate);
        ((TextView) add.findViewById(R.id.et_engineno)).setText("E123456");
        ((TextView) add.findViewById(R.id.et_classno)).setText("C7890");
        add.findViewById(R.id.btn_next).performClick();
        return add;
    }

    @Test
    public void queryShowsTheViolationsAndTheCarJoinsTheList() throws Exception {
        WeizhangAddCarActivity add = addCar(2, 0, "冀A12345"); // 河北省 石家庄市
        // The chosen province and city are shown joined by a space.
        assertEquals("河北省 石家庄市", ((TextView) add.findViewById(R.id.tv_carname)).getText().toString());
        // The query answers asynchronously, so the test waits for the first toast and then checks
        // that it names both violations.
        Screens.waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("闯红灯"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("超速行驶"));
        addCar(1, 0, "京A12345"); // 北京市: a single city, coded by the province's initials
        // Toasts are counted from the start of the test, so a count of 2 means the second query
        // has answered.
        Screens.waitFor("the second toast", () -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("违章停车"));

        WeiZhangMainActivity list = Robolectric.buildActivity(WeiZhangMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewpager);
        // Two queried cars give two pages, the newest first.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("京A12345", ((TextView) list.findViewById(R.id.tv_carnum)).getText().toString()); // newest first
        ViewPagerIndicator dots = (ViewPagerIndicator) list.findViewById(R.id.vi_main);
        assertEquals(2, dots.getChildCount());
        pager.setCurrentItem(1);
        // After moving to page 1, only dot 1 uses indicator_select and dot 0 goes back to
        // indicator_default.
        assertEquals(R.drawable.indicator_select, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.indicator_default, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

        list.findViewById(R.id.iv_addcar).performClick();
        // The add icon opens the add screen again.
        assertEquals(WeizhangAddCarActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void queryNeedsACityAndAPlate() throws Exception {
        WeizhangAddCarActivity add = Robolectric.buildActivity(WeizhangAddCarActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.et_cphm)).setText("冀A12345");
        add.findViewById(R.id.btn_next).performClick();
        // Without a city the query does not run, and the error is set on tv_carname.
        assertEquals("请选择城市信息", ((TextView) add.findViewById(R.id.tv_carname)).getError().toString());

        // A city without a plate is the other case that stops the query.
        addCar(2, 0, "");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // No toast after 300 ms and an idle means no query ran.
        assertNull(ShadowToast.getTextOfLatestToast());
        WeiZhangMainActivity list = Robolectric.buildActivity(WeiZhangMainActivity.class).setup().get();
        // No car was saved, so the list hides its ViewPager.
        assertEquals(android.view.View.GONE, list.findViewById(R.id.viewpager).getVisibility());
    }
}
