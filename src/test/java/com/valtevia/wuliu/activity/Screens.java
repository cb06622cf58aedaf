package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/** Waits for the app's background work (threads, AsyncTasks, loopj) while running the main looper. */
public final class Screens {

	/**
	 * Starts the server stand-in, waiting while another run on this machine holds its port, and
	 * logs the driver out (DriverPrefs keeps its preferences from one test to the next).
	 */
	public static void startServer() throws Exception {
		Mapplication.getAppModel().clear();
		for (int i = 0; ; i++) {
			try {
				AppServer.start();
				return;
			} catch (BindException e) {
				if (i == 120) throw e;
				Thread.sleep(500);
			}
		}
	}

	public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("waited for " + what, done.getAsBoolean());
	}
}
