package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/** The driver's orders (home tab, details, discharge, receipts) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void start() throws Exception {
        AppServer.start();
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

    @Test
    public void pagerDeletesAServerReceiptAndHandsBackTheOrder() throws Exception {
        order(101).put("elec_receipt1", "elec_receipt1_101_1.jpg");
        order(101).put("elec_receipt1_s", "elec_receipt1_101_1.jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add("elec_receipt1_101_1.jpg");
        // as ImagesAdapter.openPicker opens it from the details screen
        Intent intent = new Intent(Mapplication.getInstance(), CamelShowPickImages.class)
                .putStringArrayListExtra("data_key", paths).putExtra("1", "local").putExtra("current", 0)
                .putExtra("flag", "order").putExtra("orderId", 101).putExtra("deleteable", true);
        CamelShowPickImages pager = Robolectric.buildActivity(CamelShowPickImages.class, intent).setup().get();

        pager.findViewById(R.id.tv_delete).performClick();
        waitFor(pager::isFinishing);

        assertNull(order(101).get("elec_receipt1"));
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        Intent result = shadowOf(pager).getResultIntent();
        assertTrue(result.getStringArrayListExtra("data").isEmpty());
        TmsOrderListVO returned = result.getParcelableExtra("tmsOrder");
        assertNull(returned.getElec_receipt1());
        assertEquals(101, returned.getOrder_id());
    }
}
