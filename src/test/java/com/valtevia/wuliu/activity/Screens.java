package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.robolectric.Robolectric;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/** Waits for the app's background work (threads, AsyncTasks, loopj) while running the main looper; opens a tab. */
public final class Screens {

	/**
	 * Starts the server stand-in, waiting while another run on this machine holds its port, and
	 * logs the driver out (DriverPrefs keeps its preferences from one test to the next).
	 */
	public static void startServer() throws Exception {
		// The logout comes before the bind loop, so it happens even if the port never frees.
		Mapplication.getAppModel().clear();
		for (int i = 0; ; i++) {
			try {
				AppServer.start();
				return;
			} catch (BindException e) {
				// 120 retries at 500 ms apart means giving up after about 60 s and rethrowing the
				// last BindException.
				if (i == 120) throw e;
				Thread.sleep(500);
			}
		}
	}

	public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		// Up to 3000 rounds with a 10 ms sleep each, so about 30 s plus idle time. The sleep lets
		// background threads finish while idle drains what they posted to the main looper.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// A last idle catches results posted after the final check. The assertion message names
		// what was awaited.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("waited for " + what, done.getAsBoolean());
	}

	/**
	 * Opens the main screen for the seed driver 1, logged in, clicks the button of tab {@code index}
	 * and gives its fragment (MainActivity makes its five tab fragments active first, in tab order).
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T tab(int index) {
		Mapplication.getAppModel().setUsername("13800000001");
		Mapplication.getAppModel().setMemberid("1");
		Mapplication.getAppModel().setPassword("123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// index must be 0 to 4, mapping to btn_1 to btn_5. Any other value throws
		// ArrayIndexOutOfBoundsException.
		main.findViewById(new int[] { R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5 }[index]).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getFragment reads the int stored under "tab" as an index into the active fragments.
		// Index i therefore gives tab i only because of the order noted above.
		Bundle at = new Bundle();
		at.putInt("tab", index);
		T fragment = (T) main.getSupportFragmentManager().getFragment(at, "tab");
		// The tab that was clicked must be the one showing.
		assertFalse(fragment.isHidden());
		return fragment;
	}
}
