/*
 * Covers the first launch. NavigateActivity shows a ViewPager guide when no start has been
 * recorded, and its enter button opens SplashActivity and finishes the guide. The splash, once its
 * delayed step has run, starts MainActivity and UpdateService. The APPSTARTTIME value in the
 * APPLICATION_START preferences carries the first-run state, so a second NavigateActivity skips
 * the guide and opens the splash at once.
 */
package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valtevia.wuliu.service.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void startServer() throws Exception {
		Screens.startServer();
	}

	@After
	public void stopServer() {
		AppServer.stop();
	}

	@Test
	public void firstRunShowsTheGuideThenSplashOpensMain() throws Exception {
		NavigateActivity guide = Robolectric.buildActivity(NavigateActivity.class).setup().get();
		assertNotNull(guide.findViewById(R.id.viewPager));
		// The guide starts nothing on its own.
		assertNull(shadowOf(guide).getNextStartedActivity());
		((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.enter_button).performClick();
		Intent splashIntent = shadowOf(guide).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
		assertTrue(guide.isFinishing());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
		assertEquals("版本：1.0", ((TextView) splash.findViewById(R.id.tv_version_number)).getText().toString());
		// Two seconds of main-looper time run the splash's delayed work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals(UpdateService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());

		NavigateActivity again = Robolectric.buildActivity(NavigateActivity.class).setup().get();
		// Once a start time is stored, the guide layout has no viewPager and the splash is started
		// immediately.
		assertNull(again.findViewById(R.id.viewPager));
		assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.getSharedPreferences("APPLICATION_START", 0).getString("APPSTARTTIME", "").length() > 0);
	}
}
