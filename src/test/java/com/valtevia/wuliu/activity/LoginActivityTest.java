/*
 * Drives LoginActivity against the stub server with the seed driver 13800000001. A correct login
 * finishes the screen, opens MainActivity, copies the driver into Mapplication's app model and
 * starts the location and location-sending services. A wrong password shows the server's message
 * and stores nothing, and with the server stopped the same button shows the timeout message.
 */
package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valtevia.wuliu.service.LocationService;
import com.valtevia.wuliu.service.SendLocationInfoService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void startServer() throws Exception {
		Screens.startServer();
	}

	@After
	public void stopServer() {
		AppServer.stop();
	}

	/**
	 * Types both fields and taps sign-in without waiting. The reply arrives later, so each caller
	 * waits for its own sign of it.
	 */
	private static LoginActivity signIn(String phone, String password) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) a.findViewById(R.id.username_edit)).setText(phone);
		((EditText) a.findViewById(R.id.password_edit)).setText(password);
		a.findViewById(R.id.signin_button).performClick();
		return a;
	}

	@Test
	public void loginStoresTheDriverAndOpensTheMainScreen() throws Exception {
		LoginActivity a = signIn("13800000001", "123456");
		ShadowActivity screen = shadowOf(a);
		Screens.waitFor("login", () -> a.isFinishing());
		assertEquals(MainActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
		assertEquals("13800000001", Mapplication.getAppModel().getUsername());
		assertEquals("1", Mapplication.getAppModel().getMemberid());
		assertEquals("张师傅", Mapplication.getAppModel().getDriverName());
		// The app model keeps the password in plain text.
		assertEquals("123456", Mapplication.getAppModel().getPassword());
		java.util.Set<String> started = new java.util.HashSet<>();
		// Drains every started-service intent into a set, so the two services are found in any
		// order among others.
		for (Intent s; (s = screen.getNextStartedService()) != null; ) started.add(s.getComponent().getClassName());
		assertTrue(started.contains(LocationService.class.getName()));
		assertTrue(started.contains(SendLocationInfoService.class.getName()));
	}

	@Test
	public void refusalShowsTheServerMessageAndANetworkFailureTheTimeout() throws Exception {
		LoginActivity a = signIn("13800000001", "000000");
		Screens.waitFor("refusal", () -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// A null username shows that a refused login writes nothing to the model.
		assertNull(Mapplication.getAppModel().getUsername());

		// With the server stopped, a second tap on the same screen fails at the network and shows
		// the timeout message.
		AppServer.stop();
		a.findViewById(R.id.signin_button).performClick();
		Screens.waitFor("timeout", () -> "连接超时，登录失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}
}
