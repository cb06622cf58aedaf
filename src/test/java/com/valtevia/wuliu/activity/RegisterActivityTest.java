/*
 * Drives driver registration end to end against the local AppServer, which is started before each
 * test and stopped after it. stepOne fills the name and phone and requests a code. It then types
 * the code (the one the server stored, or a wrong one), sets the password twice, accepts the
 * agreement and submits. stepTwo waits for the vehicle step, fills it in and waits for the
 * activity to finish. The tests check the stored driver row, the logged-in app model, the password
 * hash and a real login, along with the Chinese-only name filter and the refusal dialog for a
 * wrong code.
 */
package com.valtevia.wuliu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valtevia.netservice.LoginService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	/**
	 * Screens.startServer also clears the app model, so each test begins with no logged-in driver.
	 */
	@Before
	public void startServer() throws Exception {
		Screens.startServer();
	}

	@After
	public void stopServer() {
		// Stopping the server after every test frees its port for the next startServer call.
		AppServer.stop();
	}

	private static void type(RegisterActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Step one with the code the server sent; returns the screen after its code check. */
	static RegisterActivity stepOne(String phone, boolean rightCode) throws Exception {
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(a, R.id.name, "王师傅");
		type(a, R.id.phone, phone);
		a.findViewById(R.id.getVerifyCode).performClick();
		// The fragment tagged "re" appears only after the code request is answered, and only then
		// does the store hold a code for this phone.
		Screens.waitFor("code sent", () -> a.getSupportFragmentManager().findFragmentByTag("re") != null);
		// The right code is read back from the server's smsCodes map for this phone, while
		// "000000" is a code the server is expected to refuse.
		type(a, R.id.code, rightCode ? AppServer.store().smsCodes.get(phone) : "000000");
		type(a, R.id.password, "司机pass1");
		type(a, R.id.password_confirm, "司机pass1");
		a.findViewById(R.id.agarement).performClick();
		// Clicking the agreement opens an alert dialog, and its positive button is what ticks
		// check_agarement.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dialog click take effect before the checkbox is
		// asserted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((CheckBox) a.findViewById(R.id.check_agarement)).isChecked());
		// Returns right after submitting, so callers must wait for the outcome themselves (step
		// two, or the refusal dialog).
		a.findViewById(R.id.btn_register).performClick();
		return a;
	}

	/** Step two: the vehicle, with the given trailer plate (may be empty); returns when registered. */
	static void stepTwo(RegisterActivity a, String trailerPlate) throws Exception {
		// step_two only becomes visible once the server has accepted the code.
		Screens.waitFor("step two", () -> a.findViewById(R.id.step_two).getVisibility() == View.VISIBLE);
		type(a, R.id.num, "豫A12345");
		// The trailer plate may be empty, and the first test passes "" and expects an empty stored
		// value.
		type(a, R.id.num2, trailerPlate);
		type(a, R.id.car_type, "厢式货车");
		type(a, R.id.car_length, "9.6");
		type(a, R.id.car_load, "10");
		type(a, R.id.car_range, "郑州-北京");
		a.findViewById(R.id.submit_update).performClick();
		// The activity finishing is the only sign here that the vehicle data was accepted.
		Screens.waitFor("registered", () -> a.isFinishing());
	}

	@Test
	public void registeredDriverCanLogIn() throws Exception {
		RegisterActivity a = stepOne("13900000009", true);
		stepTwo(a, "");
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		JSONObject driver = AppServer.store().find("drivers", "driver_phone_num", "13900000009");
		assertEquals("王师傅", driver.getString("driver_name"));
		assertEquals("豫A12345", driver.getString("driver_vehicle_num"));
		assertEquals("", driver.getString("driver_vehicle_trailers_num"));
		// The app model carries the member id of the new server row, so registering also logs the
		// driver in.
		assertEquals(driver.getString("member_id"), Mapplication.getAppModel().getMemberid());
		assertEquals("13900000009", Mapplication.getAppModel().getUsername());
		StringBuilder md5 = new StringBuilder();
		// Builds the uppercase hex MD5 of the UTF-8 password, each byte as two digits, because the
		// server row keeps that hash rather than the typed text.
		for (byte b : MessageDigest.getInstance("MD5").digest("司机pass1".getBytes("UTF-8"))) md5.append(String.format("%02X", b));
		assertEquals(md5.toString(), driver.getString("user_pass"));
		// A real login with the same phone and password must return a JSON array whose first
		// object has result true.
		assertTrue(JSON.parseArray(new LoginService().login("13900000009", "司机pass1", null, false)).getJSONObject(0).getBooleanValue("result"));
	}

	@Test
	public void theNameTakesChineseOnly() {
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		EditText name = (EditText) a.findViewById(R.id.name);
		name.setText("王");
		// The appended Latin letter is rejected by the field, which leaves "王" and shows the
		// warning toast.
		name.append("a");
		assertEquals("王", name.getText().toString());
		assertEquals("请输入您的中文姓名", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWrongCodeShowsTheServerMessage() throws Exception {
		// With the wrong code, stepOne still returns after submitting, and the screen stays on
		// step one.
		RegisterActivity a = stepOne("13900000008", false);
		Screens.waitFor("refusal", () -> a.getSupportFragmentManager().findFragmentByTag("bundleMyDialogFragmentSure") != null);
		DialogFragment refusal = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("bundleMyDialogFragmentSure");
		// The dialog shows the server's message as it was sent.
		assertEquals("验证码错误", ((TextView) refusal.getView().findViewById(R.id.tv_content)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.step_two).getVisibility());
		refusal.getView().findViewById(R.id.btn_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After OK the fragment counts as dismissed whether it was hidden or removed.
		assertTrue(refusal.isHidden() || !refusal.isAdded());
	}
}
