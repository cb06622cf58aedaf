package com.valtevia.wuliu.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.AppServer;

/**
 * Starts the app as its host does (README: mvn -q test -Dtest=AppRun): the server stand-in, then the
 * manifest's launcher, twice (a first run and a later one); follows each screen the app opens and
 * prints its name and visible texts. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void run() throws Exception {
		Screens.startServer();
		try {
			// There are two launches, because the second sees the state the first one left behind.
			for (int start = 1; start <= 2; start++) {
				System.out.println("» start " + start);
				Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
						.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
				// Each launch is capped at 5 screens, so a loop between screens cannot run
				// forever.
				for (int screens = 0; intent != null && screens < 5; screens++) {
					Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
					// Main-looper time advances 3 s, so that posted and delayed work runs before
					// the screen is read.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
					StringBuilder texts = new StringBuilder();
					// Nothing is collected from a window that is not shown.
					if (screen.getWindow().getDecorView().isShown()) texts(screen.getWindow().getDecorView(), texts);
					System.out.println("» " + screen.getClass().getSimpleName() + ":" + texts);
					intent = shadowOf(screen).getNextStartedActivity();
					if (intent == null && screen instanceof NavigateActivity) {
						// the first-run guide waits for its button on the last page
						((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(3);
						// The looper is drained so the page change is applied before the button is
						// read and clicked.
						shadowOf(Looper.getMainLooper()).idle();
						System.out.println("» tap [" + ((TextView) screen.findViewById(R.id.enter_button)).getText() + "]");
						screen.findViewById(R.id.enter_button).performClick();
						intent = shadowOf(screen).getNextStartedActivity();
					}
				}
			}
		} finally {
			// The stub server stops even when a screen throws.
			AppServer.stop();
		}
	}

	private static void texts(View view, StringBuilder out) {
		// Invisible and gone subtrees are skipped entirely.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// An empty EditText prints its hint instead.
			if (text.length() == 0 && view instanceof EditText) text = ((EditText) view).getHint();
			if (text != null && text.length() > 0) out.append(" [").append(text).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		}
	}
}
