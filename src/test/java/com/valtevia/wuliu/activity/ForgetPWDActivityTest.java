/*
 * Exercises ForgetPWDActivity against the stub server. For a registered phone, the code request
 * starts a countdown that locks the code button; the code plus a new password then resets the
 * password, and LoginService accepts the new one. For an unregistered phone, the screen shows a
 * refusal toast and the code button unlocks again within five seconds.
 */
package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valtevia.netservice.LoginService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPWDActivityTest {

	@Before
	public void startServer() throws Exception {
		Screens.startServer();
	}

	@After
	public void stopServer() {
		AppServer.stop();
	}

	/**
	 * Sets the text of the EditText with the given id.
	 */
	private static void type(ForgetPWDActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void codeThenNewPasswordLogsIn() throws Exception {
		ForgetPWDActivity a = Robolectric.buildActivity(ForgetPWDActivity.class).setup().get();
		type(a, R.id.phone_number, "13800000001");
		a.findViewById(R.id.getVerifyCode).performClick();
		// The fragment tagged "re" appears once the code request is answered.
		Screens.waitFor("code sent", () -> a.getSupportFragmentManager().findFragmentByTag("re") != null);
		Button getCode = (Button) a.findViewById(R.id.getVerifyCode);
		// Five simulated seconds later the button is still locked and counting down, so the wait
		// after a sent code lasts longer than five seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(getCode.isEnabled());
		assertTrue(getCode.getText().toString().startsWith("重新获取("));

		// The code is read from the stub server's record of what it sent to this phone.
		type(a, R.id.code, AppServer.store().smsCodes.get("13800000001"));
		type(a, R.id.new_password, "654321");
		type(a, R.id.password_confirm, "654321");
		a.findViewById(R.id.btn_sure).performClick();
		// The reset reply shows in the shared message dialog tagged bundleMyDialogFragmentSure.
		Screens.waitFor("reset reply", () -> a.getSupportFragmentManager().findFragmentByTag("bundleMyDialogFragmentSure") != null);
		DialogFragment done = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("bundleMyDialogFragmentSure");
		assertEquals("您已成功修改密码", ((TextView) done.getView().findViewById(R.id.tv_content)).getText().toString());
		// OK on the success dialog finishes the screen.
		done.getView().findViewById(R.id.btn_ok).performClick();
		assertTrue(a.isFinishing());

		// The login uses a null device id and goes straight to the server, proving the new
		// password was stored there.
		assertTrue(JSON.parseArray(new LoginService().login("13800000001", "654321", null, false)).getJSONObject(0).getBooleanValue("result"));
	}

	@Test
	public void unknownPhoneShowsTheRefusalAndAShortWait() throws Exception {
		ForgetPWDActivity a = Robolectric.buildActivity(ForgetPWDActivity.class).setup().get();
		type(a, R.id.phone_number, "13711112222");
		a.findViewById(R.id.getVerifyCode).performClick();
		Screens.waitFor("refusal", () -> "该手机号未注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		Button getCode = (Button) a.findViewById(R.id.getVerifyCode);
		// The button is locked right after the refusal, but it is enabled with its normal text
		// within five simulated seconds.
		assertFalse(getCode.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(getCode.isEnabled());
		assertEquals("获取验证码", getCode.getText().toString());
	}
}
