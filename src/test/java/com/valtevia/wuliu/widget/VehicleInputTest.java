/*
 * Robolectric tests of two vehicle input widgets, each hosted by a bare Activity built for the
 * test. tap() clicks a grid item through the view its adapter builds. The plate test drives
 * CarNumPopup's province and letter grids and checks its toasts and the text it writes. The
 * spinner test loads lengths from the server through CarLengthLoadTask into SpinnerItemAdapter,
 * then picks one in SpinnerPopupWindow.
 */
package com.valtevia.wuliu.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.valtevia.wuliu.Task.CarLengthLoadTask;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.activity.Screens;
import com.valtevia.wuliu.ui.CarNumPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** The vehicle inputs of the register and my-vehicle screens: plate keyboard and spinner popups. */
@RunWith(RobolectricTestRunner.class)
public class VehicleInputTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // Stopped after each test; only the spinner test starts it.
        AppServer.stop();
    }

    private static void tap(GridView grid, int position) {
        // performItemClick takes the item view, position and id; the adapter builds the view, so
        // the listener receives a real row.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    @Test
    public void plateKeyboardTakesAProvinceThenALetterUpToItsLength() {
        EditText plate = new EditText(activity);
        CarNumPopup keyboard = new CarNumPopup(activity, 480, 400, plate, 7);
        GridView provinces = (GridView) keyboard.getContentView().findViewById(R.id.sheng);
        GridView letters = (GridView) keyboard.getContentView().findViewById(R.id.num);
        // A letter before any province is refused with a toast.
        tap(letters, 1);
        assertEquals("请选择省!", ShadowToast.getTextOfLatestToast());
        tap(provinces, 4); // 冀
        tap(letters, 1);
        // After the province, a digit in second place is refused: the second character must be a
        // letter.
        assertEquals("第二位为字母!", ShadowToast.getTextOfLatestToast());
        tap(letters, 10); // A
        // Positions 1 to 6 are tapped, but the text ends at 5: 冀, A and 1 to 5 already make 7
        // characters, the limit passed in, so the last tap is dropped.
        for (int digit = 1; digit <= 6; digit++) {
            tap(letters, digit);
        }
        assertEquals("冀A12345", plate.getText().toString());
        // Tapping a province again replaces the first character rather than appending; delete then
        // removes the last character.
        tap(provinces, 0); // 京 replaces the province
        keyboard.getContentView().findViewById(R.id.delete).performClick();
        assertEquals("京A1234", plate.getText().toString());
    }

    @Test
    public void spinnerPopupOffersTheServerLengthsAndReportsTheChoice() throws Exception {
        Screens.startServer();
        EditText anchor = new EditText(activity);
        activity.setContentView(anchor);
        SpinnerItemAdapter lengths = new SpinnerItemAdapter(activity, anchor);
        new CarLengthLoadTask(lengths).execute(new String[0]);
        // The task loads in the background; waitFor blocks until the adapter holds the server's
        // six lengths.
        Screens.waitFor("the lengths", () -> lengths.getCount() == 6);
        SpinnerPopupWindow popup = new SpinnerPopupWindow(activity, 480, 400, 80, "车辆长度");
        popup.setAdapter(lengths);
        String[] chosen = new String[1];
        // The listener records the chosen item and the hash code of the adapter's anchor, so the
        // anchor passed in can be checked.
        popup.setOnItemSelectListener((position, adapter) -> chosen[0] = adapter.getItem(position) + "@" + adapter.getAnchorView().hashCode());
        popup.showAtLocation(anchor, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        tap((GridView) popup.getContentView().findViewById(R.id.spinner_grid), 3);
        // Item 3 of the loaded lengths is 9.6, reported with the anchor given to the adapter;
        // choosing an item closes the popup.
        assertEquals("9.6@" + anchor.hashCode(), chosen[0]);
        assertEquals(false, popup.isShowing());
    }
}
