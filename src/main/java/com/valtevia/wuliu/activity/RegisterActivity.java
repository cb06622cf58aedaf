/*
 * Runs a two-step driver sign-up screen. In step one the user enters name, phone, SMS code and a
 * password twice, and ticks the agreement box. The get-code button starts SendCodeTask, and the
 * register button starts CheckCodeTask; when the server accepts the code, step one is hidden and
 * the step-two vehicle form is shown. Step two's submit repeats the step-one checks, validates
 * plate, type, load and length, then RegisterTask posts everything, stores the account in the app
 * model and opens MainActivity. The tasks share the field maps and views below, and onDestroy
 * cancels any of them still running.
 */
package com.valtevia.wuliu.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.valtevia.wuliu.Task.CarLengthLoadTask;
import com.valtevia.wuliu.Task.CarTypeLoadTask;
import com.valtevia.wuliu.base.StatActivityAlt;
import com.valtevia.wuliu.ui.CarNumPopup;
import com.valtevia.wuliu.ui.ThreeLineDialog;
import com.valtevia.wuliu.ui.MessageDialogFragment;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.Constants;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.util.PasswordEncoder;
import com.valtevia.wuliu.util.StringUtils;
import com.valtevia.wuliu.widget.ListSpinnerAdapter;
import com.valtevia.wuliu.widget.ListSpinnerAdapter.OnItemSelectListener;
import com.valtevia.wuliu.widget.SpinnerItem;
import com.valtevia.wuliu.widget.SpinnerItemAdapter;
import com.valtevia.wuliu.widget.SpinnerPopupWindow;

/**
 * One instance is the click, touch and spinner-selection listener for its own views, so each
 * callback branches on the view id or on which adapter reported the selection.
 */
public class RegisterActivity extends StatActivityAlt implements OnClickListener,
		OnTouchListener, OnItemSelectListener {
	private ImageView backButton;
	private ImageView backButtonTwo;
	private TextView backText;
	private TextView backTextTwo;
	private TextView agreementText;
	private EditText nameInput;
	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;
	private EditText passwordConfirmInput;
	SendCodeTask sendCodeTask;
	MessageDialogFragment dialogFragment;
	private SpinnerPopupWindow carTypePopup;
	private SpinnerPopupWindow carLengthPopup;
	private SpinnerPopupWindow carLoadPopup;
	private ListSpinnerAdapter carTypeAdapter;
	private ListSpinnerAdapter carLengthAdapter;
	private ListSpinnerAdapter carLoadAdapter;
	private EditText carTypeInput;
	private EditText carLengthInput;
	private EditText recommendationInput;
	View stepOneView;
	ScrollView stepTwoScroll;
	LinearLayout stepTwoChild;
	Button submitButton;
	Button verifyCodeButton;
	EditText plateNumInput;
	EditText trailerPlateNumInput;
	EditText carRangeInput;
	EditText carLoadInput;
	CarNumPopup plateNumPopup;
	CarNumPopup trailerPlateNumPopup;
	RegisterTask registerTask;
	CheckCodeTask checkCodeTask;
	/**
	 * Display size minus 2 pixels, set in onCreate before initInputs uses it to size every popup.
	 */
	int screenWidth;
	int screenHeight;
	CheckBox aggreeCheckBox;

	/**
	 * Request fields for the register post; SendCodeTask also puts its phone entry here, so that
	 * entry is still in the map when RegisterTask posts it later.
	 */
	Map registerParams = new HashMap();
	Map registerFiles = new HashMap();

	/**
	 * Request fields for the SMS-code check, filled only by CheckCodeTask.
	 */
	Map checkParams = new HashMap();
	private View stepOneContainer;
	SharedPreferences prefs;
	int stepIndex;
	LayoutParams layoutParams;
	/**
	 * Spacer inside the step-two scroll area, shown when the car-length popup opens so the form
	 * can scroll above the popup.
	 */
	View scrollOnlyView;

	/**
	 * Back goes one level at a time: the first open popup in the order below is dismissed, else
	 * step two returns to step one, else the activity finishes; each of these consumes the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (plateNumPopup != null && plateNumPopup.isShowing()) {
				plateNumPopup.dismiss();
				return true;
			} else if (trailerPlateNumPopup != null
					&& trailerPlateNumPopup.isShowing()) {
				trailerPlateNumPopup.dismiss();
				return true;
			} else if (carTypePopup != null && carTypePopup.isShowing()) {
				carTypePopup.dismiss();
				return true;
			} else if (carLengthPopup != null && carLengthPopup.isShowing()) {
				carLengthPopup.dismiss();
				return true;
			} else if (carLoadPopup != null && carLoadPopup.isShowing()) {
				carLoadPopup.dismiss();
				return true;
			} else if (this.stepOneView.getVisibility() == View.GONE) {
				stepTwoScroll.setVisibility(View.GONE);
				stepOneView.setVisibility(View.VISIBLE);
				return true;
			} else {
				finish();
				this.overridePendingTransition(R.anim.tran_pre_in,
						R.anim.tran_pre_out);
				return true;

			}
		} else {

			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = this.getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth() - 2;
		screenHeight = wm.getDefaultDisplay().getHeight() - 2;
		// initViews must run first because it calls setContentView, and every findViewById in
		// initInputs depends on that layout.
		initViews();
		initInputs();
		stepOneView = this.findViewById(R.id.step_one);
		stepTwoScroll = (ScrollView) this.findViewById(R.id.step_two);
		stepTwoChild = (LinearLayout) this.findViewById(R.id.step_two_child);
		scrollOnlyView = findViewById(R.id.used_for_scroll_only);
		// Ensures the app model's image directory exists; a failed mkdirs is only printed, and any
		// exception is caught so screen setup still finishes.
		try {
			File path = new File(Mapplication.getAppModel().getImagePath());
			if (!path.exists()) {
				boolean isSuccess = path.mkdirs();
				if (isSuccess) {
					System.out.println("make dirs success:"
							+ Mapplication.getAppModel().getImagePath());
				} else {
					System.out.println("make dirs failure:"
							+ Mapplication.getAppModel().getImagePath());
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Inflates the layout and wires step one's buttons and inputs; the name field gets a
	 * ChineseNameWatcher built with this activity.
	 */
	private void initViews() {
		setContentView(R.layout.activity_register);
		backButton = (ImageView) findViewById(R.id.button_back);
		backButton.setOnClickListener(this);

		backButtonTwo = (ImageView) findViewById(R.id.button_back_two);
		backButtonTwo.setOnClickListener(this);

		backText = (TextView) findViewById(R.id.text_back);
		backText.setOnClickListener(this);

		backTextTwo = (TextView) findViewById(R.id.text_back_two);
		backTextTwo.setOnClickListener(this);

		Button submitButton = (Button) findViewById(R.id.btn_register);
		submitButton.setOnClickListener(this);

		verifyCodeButton = (Button) findViewById(R.id.getVerifyCode);
		verifyCodeButton.setOnClickListener(this);

		phoneInput = ((EditText) findViewById(R.id.phone));
		nameInput = ((EditText) findViewById(R.id.name));
		nameInput.addTextChangedListener(new ChineseNameWatcher(this));
		codeInput = (EditText) findViewById(R.id.code);
		passwordInput = (EditText) findViewById(R.id.password);
		passwordConfirmInput = (EditText) findViewById(R.id.password_confirm);
		agreementText = (TextView) findViewById(R.id.agarement);
		agreementText.setOnClickListener(this);
		SpannableString s1 = new SpannableString(agreementText.getText());
		agreementText.setText(s1);
		aggreeCheckBox = (CheckBox) findViewById(R.id.check_agarement);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Cancels each task that is still RUNNING so no result callback reaches a destroyed activity;
	 * tasks already finished or never started are skipped.
	 */
	@Override
	protected void onDestroy() {

		if (this.sendCodeTask != null
				&& this.sendCodeTask.getStatus() == Status.RUNNING) {
			this.sendCodeTask.cancel(true);
			Log.e("Register", "task canceled.");
		}
		if (this.registerTask != null
				&& this.registerTask.getStatus() == Status.RUNNING) {
			this.registerTask.cancel(true);
			Log.e("Register", "task canceled.");
		}

		if (this.checkCodeTask != null
				&& this.checkCodeTask.getStatus() == Status.RUNNING) {
			this.checkCodeTask.cancel(true);
			Log.e("Register", "task canceled.");
		}
		super.onDestroy();
	}

	/**
	 * Sets up the step-two vehicle inputs and their popups, and starts the background loads that
	 * fill the car type and car length lists.
	 */
	private void initInputs() {
		submitButton = (Button) this.findViewById(R.id.submit_update);
		submitButton.setOnClickListener(this);

		plateNumInput = (EditText) this.findViewById(R.id.num);
		trailerPlateNumInput = (EditText) this.findViewById(R.id.num2);

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(plateNumInput.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(trailerPlateNumInput.getWindowToken(), 0);

		carLoadInput = (EditText) findViewById(R.id.car_load);
		carRangeInput = (EditText) findViewById(R.id.car_range);
		carTypeInput = (EditText) findViewById(R.id.car_type);
		recommendationInput = (EditText) findViewById(R.id.recommendation);

		// Each SpinnerItemAdapter holds its EditText as anchor view, which lets fillSpinnerItem
		// find the field to write into from the adapter alone.
		carTypeAdapter = new SpinnerItemAdapter(this, carTypeInput);
		new CarTypeLoadTask((SpinnerItemAdapter) carTypeAdapter).execute();
		// Popups are full width and half the screen high; the fourth argument is (screenWidth −
		// 20)/3 here and /6 for length, so a width of 1078 gives 352 and 176.
		carTypePopup = new SpinnerPopupWindow(this, screenWidth,
				screenHeight / 2, ((screenWidth - 20) / 3), "车辆类型");
		carTypePopup.setAdapter(carTypeAdapter);
		carTypePopup.setOnItemSelectListener(this);

		carLengthInput = (EditText) findViewById(R.id.car_length);
		carLengthAdapter = new SpinnerItemAdapter(this, carLengthInput);
		new CarLengthLoadTask((SpinnerItemAdapter) carLengthAdapter).execute();
		carLengthPopup = new SpinnerPopupWindow(this, screenWidth,
				screenHeight / 2, ((screenWidth - 20) / 6), "车辆长度");
		carLengthPopup.setAdapter(carLengthAdapter);
		carLengthPopup.setOnItemSelectListener(this);

		// Car load and range get touch and click listeners, but onTouch only logs for them and
		// they are left out of the keyboard suppression below, so they keep normal typing.
		plateNumInput.setOnTouchListener(this);
		trailerPlateNumInput.setOnTouchListener(this);
		carLoadInput.setOnTouchListener(this);
		carRangeInput.setOnTouchListener(this);
		carTypeInput.setOnTouchListener(this);
		carLengthInput.setOnTouchListener(this);
		plateNumInput.setOnClickListener(this);
		trailerPlateNumInput.setOnClickListener(this);
		carLoadInput.setOnClickListener(this);
		carRangeInput.setOnClickListener(this);

		// On SDK 10 and below the popup-driven fields get no input type at all; newer platforms
		// hide the keyboard for the window and turn off show-on-focus for those four fields by
		// reflection.
		if (android.os.Build.VERSION.SDK_INT <= 10) {
			plateNumInput.setInputType(InputType.TYPE_NULL);
			trailerPlateNumInput.setInputType(InputType.TYPE_NULL);
			carTypeInput.setInputType(InputType.TYPE_NULL);
			carLengthInput.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// keep the soft keyboard from opening on these popup-driven inputs
			try {
				// If getMethod cannot find setShowSoftInputOnFocus, it throws, the exception is
				// printed, and only the window-level hidden mode remains.
				Class<EditText> cls = EditText.class;
				Method setShowSoftInputOnFocus;
				setShowSoftInputOnFocus = cls.getMethod(
						"setShowSoftInputOnFocus", new Class[] { boolean.class });
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(plateNumInput, false);
				setShowSoftInputOnFocus.invoke(trailerPlateNumInput, false);
				setShowSoftInputOnFocus.invoke(carTypeInput, false);
				setShowSoftInputOnFocus.invoke(carLengthInput, false);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Each plate popup is bound to its own field, one with 7 and one with 6 as the last
		// argument.
		plateNumPopup = new CarNumPopup(this, screenWidth, screenHeight / 2,
				plateNumInput, 7);
		trailerPlateNumPopup = new CarNumPopup(this, screenWidth,
				screenHeight / 2, trailerPlateNumInput, 6);
	}

	/**
	 * Copies the picked item's text into the adapter's anchor EditText and moves the cursor to its
	 * end; a position outside 0 to count−1 leaves the field as it is.
	 */
	private void fillSpinnerItem(int position, ListSpinnerAdapter anchorAdapter) {
		Resources res = this.getBaseContext().getResources();
		res.getDrawable(R.drawable.edittext_bg_normal);
		res.getDrawable(R.drawable.spinner);
		if (position >= 0 && position < anchorAdapter.getCount()) {
			SpinnerItem spinnerItem = (SpinnerItem) anchorAdapter
					.getItem(position);
			System.out.println("setHero:" + spinnerItem.toString());
			((EditText) anchorAdapter.getAnchorView()).setText(spinnerItem
					.toString());
			((EditText) anchorAdapter.getAnchorView()).setSelection(spinnerItem
					.toString().length());

		}
	}

	@Override
	public void onItemSelected(int position, ListSpinnerAdapter anchorAdapter) {
		fillSpinnerItem(position, anchorAdapter);

	}

	/**
	 * Opens the matching popup for a plate, type or length field, hiding any soft keyboard on the
	 * focused view first.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.i("ONTOUCH", "ontouch");

		Resources res = this.getBaseContext().getResources();
		res.getDrawable(R.drawable.spinner);
		Log.e("onTouch:", "" + v.getId());
		switch (v.getId()) {
		case R.id.num:

			// Only the plate field clears the car-type focus before its popup opens.
			carTypeInput.clearFocus();
			if (this.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			}
			this.plateNumPopup.showAtLocation(this.plateNumInput, Gravity.BOTTOM,
					0, 0);
			break;
		case R.id.num2:
			if (this.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			}
			this.trailerPlateNumPopup.showAtLocation(this.trailerPlateNumInput,
					Gravity.BOTTOM, 0, 0);
			break;
		case R.id.car_type:
			if (this.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			}
			carTypePopup.setWidth(screenWidth);
			carTypePopup.showAtLocation(this.carTypeInput, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.car_load:
		case R.id.car_range:
			Log.i("ONTOUCH", "car_load/car_range");
			break;
		case R.id.car_length:
			if (this.getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			}
			// On screens taller than 1500 pixels the spacer is fixed at 400 pixels high; otherwise
			// it keeps the layout's own height.
			if (screenHeight > 1500) {
				layoutParams = (LayoutParams) scrollOnlyView
						.getLayoutParams();
				layoutParams.height = 400;
				scrollOnlyView.setLayoutParams(layoutParams);
			}
			scrollOnlyView.setVisibility(View.VISIBLE);
			// The scroll is queued on the view's message queue, so it runs after this handler
			// returns rather than before the spacer change is laid out.
			stepTwoScroll.post(new ScrollToBottomRunnable(this));

			carLengthPopup.setWidth(screenWidth);
			carLengthPopup.showAtLocation(this.carLengthInput, Gravity.BOTTOM,
					0, 0);
			carLengthPopup
					.setOnDismissListener(new PopupDismissListener(this));
			break;
		default:
			break;
		}

		// Returning false lets the EditText still handle the touch itself, so focus and click
		// behaviour continue after the popup opens.
		return false;
	}

	/**
	 * Handles every button in both steps; each validation failure shows a toast and returns, so a
	 * task is started only when all checks before it pass.
	 */
	@Override
	public void onClick(View v) {
		Log.e("onClick:", "" + v.getId());
		Resources res = this.getBaseContext().getResources();
		res.getDrawable(R.drawable.edittext_bg_normal);
		res.getDrawable(R.drawable.edittext_bg_focus);
		String username;
		switch (v.getId()) {
		case R.id.getVerifyCode:

			username = null;
			boolean phoneValid = false;
			// Only the length of the trimmed text is checked: any 11 characters pass, so a value
			// with a space inside gives 13 and is rejected.
			if (phoneInput != null && phoneInput.getText() != null) {
				username = phoneInput.getText().toString().trim();
				System.out.println(username);
				if (username.length() == 11) {

					phoneValid = true;
				}
			} else {
				Log.e("phone-num", "phone is null");
			}
			if (phoneValid==false) {
				Toast.makeText(v.getContext(),
						"手机号格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}

			// A new task is created on each tap, because an AsyncTask can be executed only once.
			sendCodeTask = new SendCodeTask();
			sendCodeTask.execute(username);
			break;
		case R.id.button_back_two:
		case R.id.text_back_two:
			stepTwoScroll.setVisibility(View.GONE);
			stepOneView.setVisibility(View.VISIBLE);
			break;
		case R.id.button_back:
		case R.id.text_back:
			finish();
			break;
		case R.id.agarement:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getText(R.string.agreement));
			builder.setPositiveButton("接受", new AgreeDialogClickListener(this));
			builder.create();
			builder.show();
			break;
		case R.id.btn_register:

			// Step-one submit: emptiness and the all-Chinese test use the trimmed name, but the 2
			// to 8 length test below counts the untrimmed text.
			if (nameInput.getText().toString().trim().equals("")) {
				Toast.makeText(v.getContext(), "请填写司机姓名",
						Toast.LENGTH_SHORT).show();
				return;
			}
			boolean nameAllValid = StringUtils.isAllChinese(nameInput.getText()
					.toString().trim());
			if (nameAllValid == false) {
				Toast.makeText(v.getContext(), "司机姓名必须为汉字",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!(nameInput.getText().toString().length() >= 2 && nameInput
					.getText().toString().length() <= 8)) {
				Toast.makeText(v.getContext(), "姓名为2至8个汉字",
						Toast.LENGTH_SHORT).show();
				return;
			}
			System.out.println("name.getText()"
					+ nameInput.getText().toString());
			Log.e("name.getText()", nameInput.getText().toString());

			if (phoneInput.getText().toString().trim().equals("")) {
				Toast.makeText(v.getContext(), "请填写手机号码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (phoneInput.getText().toString().trim().length() != 11) {
				Toast.makeText(v.getContext(), "手机号码格式不正确",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (codeInput.getText().toString().trim().equals("")) {
				Toast.makeText(v.getContext(), "请填写验证码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			String password = passwordInput.getText().toString().trim();
			if (password.equals("")) {
				Toast.makeText(v.getContext(), "请填写密码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (password.length() < 6) {
				Toast.makeText(v.getContext(), "密码最低6位", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			String passwordConfirm = passwordConfirmInput.getText().toString()
					.trim();
			if (passwordConfirm.equals("")) {
				Toast.makeText(v.getContext(), "请填写确认密码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!passwordConfirm.equals(password)) {
				Toast.makeText(v.getContext(), "两次密码不同,请重新输入",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!aggreeCheckBox.isChecked()) {
				Toast.makeText(v.getContext(), "请仔细阅读用户使用须知并勾选后完成注册",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Phone and code are sent untrimmed here; on success the task switches the page to
			// step two.
			checkCodeTask = new CheckCodeTask();
			checkCodeTask.execute(phoneInput.getText().toString(), codeInput
					.getText().toString());
			break;
		// Step-two submit repeats every step-one check, because those fields remain filled and are
		// sent again in the register request.
		case R.id.submit_update:
			if (nameInput.getText().toString().trim().equals("")) {
				Toast.makeText(v.getContext(), "请填写姓名", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			boolean nameAllValid2 = StringUtils.isAllChinese(nameInput
					.getText().toString().trim());
			if (nameAllValid2 == false) {
				Toast.makeText(v.getContext(), "姓名必须为汉字", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (!(nameInput.getText().toString().length() >= 2 && nameInput
					.getText().toString().length() <= 8)) {
				Toast.makeText(v.getContext(), "姓名为2至8个汉字",
						Toast.LENGTH_SHORT).show();
				return;
			}
			System.out.println("name.getText()"
					+ nameInput.getText().toString());
			Log.e("name.getText()", nameInput.getText().toString());

			if (phoneInput.getText().toString().trim().equals("")) {
				Toast.makeText(v.getContext(), "请填写手机号码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (phoneInput.getText().toString().trim().length() != 11) {
				Toast.makeText(v.getContext(), "手机号码格式不正确",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (codeInput.getText().toString().trim().equals("")) {
				Toast.makeText(v.getContext(), "请填写验证码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			String password2 = passwordInput.getText().toString().trim();
			if (password2.equals("")) {
				Toast.makeText(v.getContext(), "请填写密码", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (password2.length() < 6) {
				Toast.makeText(v.getContext(), "密码最低6位", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			String passwordConfirm2 = passwordConfirmInput.getText().toString()
					.trim();
			if (passwordConfirm2.equals("")) {
				Toast.makeText(v.getContext(), "请填写确认密码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!passwordConfirm2.equals(password2)) {
				Toast.makeText(v.getContext(), "两次密码不同,请重新输入",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Plates are upper-cased first, so lower-case letters count as letters in the checks
			// below.
			String plateNum = this.plateNumInput.getText().toString().trim()
					.toUpperCase();
			String trailerPlateNum = this.trailerPlateNumInput.getText()
					.toString().trim().toUpperCase();

			String carType = this.carTypeInput.getText().toString().trim();
			String carLoad = this.carLoadInput.getText().toString().trim();
			String carLength = this.carLengthInput.getText().toString().trim();
			String carRange = this.carRangeInput.getText().toString().trim();
			Mapplication.getAppModel().getMemberid();

			String recommendation = recommendationInput.getText().toString()
					.trim();

			// Only characters 2 to 6 are tested: "X1ABCDE" has all five as letters and is
			// rejected, while "X1AB123" reaches '1' at index 4, clears the flag and passes.
			if (plateNum.length() != 7) {
				Toast.makeText(v.getContext(), "您输入的车牌号码错误,请重新输入",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// the characters after the second one must not all be letters
			boolean plateNumAllLetters = true;
			for (int i = 2; i < 7; i++) {
				if (plateNum.charAt(i) > 'Z' || plateNum.charAt(i) < 'A') {
					plateNumAllLetters = false;
					break;
				}
			}
			if (plateNumAllLetters) {
				Toast.makeText(v.getContext(), "您输入的车牌号码错误,请重新输入",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// An empty trailer plate skips these checks and is sent as an empty string; otherwise
			// it must be 6 characters, and characters 2 to 5 must not all be letters.
			if (trailerPlateNum.length() != 0) {
				if (trailerPlateNum.length() > 0 && trailerPlateNum.length() != 6) {
					Toast.makeText(v.getContext(), "您输入的挂车车牌号码错误,请重新输入",
							Toast.LENGTH_SHORT).show();
					return;
				}
				boolean trailerPlateNumAllLetters = true;
				for (int i = 2; i < 6; i++) {
					if (trailerPlateNum.charAt(i) > 'Z'
							|| trailerPlateNum.charAt(i) < 'A') {
						trailerPlateNumAllLetters = false;
						break;
					}
				}
				if (trailerPlateNumAllLetters) {
					Toast.makeText(v.getContext(), "您输入的挂车车牌号码错误,请重新输入",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// Car type, load and length are required; car range and the recommendation field may
			// be empty.
			if (carType.equals("")) {
				Toast.makeText(v.getContext(), "车辆类型不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (carLoad.equals("")) {
				Toast.makeText(v.getContext(), "核定载重不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (carLength.equals("")) {
				Toast.makeText(v.getContext(), "车辆长度不能为空",
						Toast.LENGTH_SHORT).show();
				return;
			}

			if (!aggreeCheckBox.isChecked()) {
				Toast.makeText(v.getContext(), "请仔细阅读用户使用须知并勾选后完成注册",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// The stored device value defaults to null when that preference key is missing, and is
			// passed on as the eleventh parameter.
			prefs = getSharedPreferences("phoneMIEI", Context.MODE_APPEND);
			String imel= prefs.getString("miei", null);
			registerTask = new RegisterTask();
			// This argument order must match the param indices 0 to 11 that
			// RegisterTask.doInBackground reads; the trailer plate gets the 挂 suffix only when it
			// is non-empty.
			registerTask.execute(nameInput.getText().toString().trim(),
					phoneInput.getText().toString().trim(), codeInput.getText()
							.toString().trim(), password2, plateNum,
					trailerPlateNum.length() == 0 ? "" : trailerPlateNum + "挂", carType, carLoad, carLength,
					carRange,imel,recommendation);
			break;
		}

	}

	/**
	 * Posts the phone number to the send-code endpoint and turns the first object of the returned
	 * JSON array into a result/message map; null stands for any failure.
	 */
	class SendCodeTask extends AsyncTask<String, String, Map> {
		final RegisterActivity registerActivity = RegisterActivity.this;

		@Override
		protected Map doInBackground(String... param) {
			System.out.println("doInBackground");
			Map results = new HashMap();
			registerParams.put("jPhone", param[0]);

			try {
				String retString = NetUtils.postWithImages(registerParams,
						AppUtils.buildBaseUrl(R.string.sendVerifyCode), null);
				Log.e("sendVerifyCode Result:", retString);
				JSONArray jsonArray = new JSONArray(retString);
				// An empty array, unparseable text or a missing message field all end with null,
				// which onPostExecute treats as a send failure.
				if (jsonArray.length() != 0) {
					JSONObject jsonChild = jsonArray.getJSONObject(0);
					boolean result = jsonChild.optBoolean("result");
					String message = jsonChild.getString("message");
					results.put("result", result);
					results.put("message", message);
				} else {
					results = null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				results = null;
			}
			return results;
		}

		@Override
		protected void onPostExecute(Map result) {

			if (result != null) {
				// Unboxing is safe here because a non-null map always holds both entries put in
				// doInBackground.
				boolean success = (Boolean) result.get("result");
				String message = (String) result.get("message");
				if (success) {
					ThreeLineDialog sentDialog = new ThreeLineDialog(
							"验证码已发送至", phoneInput
									.getText().toString(), "请在60秒内填写");
					FragmentTransaction ft = getSupportFragmentManager()
							.beginTransaction();

					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					sentDialog.show(ft, "re");
					// On success a 60000 ms timer with 1000 ms ticks is started alongside the sent
					// dialog; a server refusal instead shows its message and starts a 3000 ms
					// timer.
					ResendCountDownTimer2 timer = new ResendCountDownTimer2(this, 60000,
							1000);
					timer.start();
				} else {
					dialogFragment = MessageDialogFragment.getInstance(message,
							new ResendCodeClickListener(this));
					// The shown dialog instance is kept in dialogFragment, so it is dismissed if
					// already added before it is shown again under the same tag.
					if (dialogFragment.isAdded()) {
						dialogFragment.dismiss();
					}
					dialogFragment.show(getSupportFragmentManager(),
							"bundleMyDialogFragmentSure");
					ResendCountDownTimerAlt timer = new ResendCountDownTimerAlt(
							this, 3000, 1000);
					timer.start();
				}
			} else {

				dialogFragment = MessageDialogFragment.getInstance(
						"验证码发送失败,请重试!", new ResendCodeClickListenerAlt(this));
				if (dialogFragment.isAdded()) {
					dialogFragment.dismiss();
				}
				dialogFragment.show(getSupportFragmentManager(),
						"bundleMyDialogFragmentSure");
			}
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}
	}

	/**
	 * Posts phone and code to the check endpoint and returns null when accepted, or the text to
	 * show otherwise.
	 */
	class CheckCodeTask extends AsyncTask<String, String, String> {
		final RegisterActivity registerActivity = RegisterActivity.this;

		@Override
		protected String doInBackground(String... param) {
			String errMessage = null;
			checkParams.put("phone", param[0]);
			checkParams.put("smsCode", param[1]);
			try {

				String retString = NetUtils.postWithImages(checkParams,
						AppUtils.buildBaseUrl(R.string.checkSmsCode), null);

				Log.e("saveVehicle Result:", retString);
				JSONArray jsonArray = new JSONArray(retString);
				if (jsonArray.length() == 0) {
					errMessage = "网络连接失败!";
				} else {
					JSONObject jsonChild = jsonArray.getJSONObject(0);
					// optBoolean gives false when the result field is absent, so a reply without
					// it is treated as a refusal and its message is shown.
					boolean result = jsonChild.optBoolean("result");
					if (!result) {
						errMessage = jsonChild.getString("message");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				errMessage = "网络连接失败!";
			}
			return errMessage;
		}

		@Override
		protected void onPostExecute(String errMessage) {

			super.onPostExecute(errMessage);
			if (errMessage != null) {
				dialogFragment = MessageDialogFragment.getInstance(errMessage,
						new ResendCodeClickListenerB(this));
				if (dialogFragment.isAdded()) {
					dialogFragment.dismiss();
				}
				dialogFragment.show(getSupportFragmentManager(),
						"bundleMyDialogFragmentSure");
			} else {
				// Only a null error moves the user on to step two.
				stepOneView.setVisibility(View.GONE);
				stepTwoScroll.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Sends the full registration; on success it saves the account into the app model before
	 * returning null, otherwise it returns the message for the error dialog.
	 */
	class RegisterTask extends AsyncTask<String, String, String> {
		final RegisterActivity registerActivity = RegisterActivity.this;

		@Override
		protected String doInBackground(String... param) {
			System.out.println("RegisterTask:" + param.toString());

			String errMessage = null;
			// These fields are added to the shared map, so they are sent together with any phone
			// entry SendCodeTask left there; the password is sent only as its PasswordEncoder
			// hash.
			registerParams.put("driverName", param[0]);
			registerParams.put("phone", param[1]);
			registerParams.put("smsCode", param[2]);
			registerParams.put("userPass",
					new PasswordEncoder().hash(param[3]));
			registerParams.put("vehicleNum", param[4]);
			registerParams.put("vehicleTrailersNum", param[5]);
			registerParams.put("vehicleType", param[6]);
			registerParams.put("vehicleLoad", param[7]);
			registerParams.put("vehicleLength", param[8]);
			registerParams.put("vehicleRange", param[9]);
			registerParams.put("userImel", param[10]);
			registerParams.put("introducer",param[11]);
			// The file map has one entry, "header", whose value is null.
			registerFiles.put("header", null);
			try {
				String retString = NetUtils.postWithImages(registerParams,
						AppUtils.buildBaseUrl(R.string.register), registerFiles);
				Log.e("sendVerifyCode Result:", retString + "");
				JSONArray jsonArray = new JSONArray(retString);
				if (jsonArray.length() == 0) {
					errMessage = "网络连接失败!";
				} else {
					JSONObject jsonChild = jsonArray.getJSONObject(0);
					boolean result = jsonChild.optBoolean("result");
	
					if (result) {
						String memberId = jsonChild.optString("value");
						Mapplication.getAppModel().setUsername(
								param[1]);
						String path = Environment.getExternalStorageDirectory()
								+ Constants.ROOT_DIR + "/" + param[1];
						// The member id is the part after the first "--" in the returned value, so
						// "abc--42" stores "42"; a value without "--" throws, and the generic
						// catch reports it as a network failure.
						Mapplication
								.getAppModel()
								.setMemberid(memberId.split("--")[1]);
						Mapplication.getAppModel().setDriverName(param[0]);
						Mapplication.getAppModel().setPwdWithMd5(
								new PasswordEncoder().hash(param[3]));
						Mapplication.getAppModel().setPassword(param[3]);
						// The image path becomes the external storage root plus Constants.ROOT_DIR
						// plus the phone number, so each account gets its own folder.
						Mapplication.getAppModel().setImagePath(path);
					} else {
						errMessage = jsonChild.getString("message");
					}
				}
			} catch (ConnectException ce) {
				errMessage = "未连接到服务器!";
			} catch (Exception e) {
				e.printStackTrace();
				errMessage = "网络连接失败!";
			}
			return errMessage;
		}

		@Override
		protected void onPostExecute(String errMessage) {

			super.onPostExecute(errMessage);
			// On success it toasts, opens MainActivity with the forward transition and finishes,
			// so Back from the main screen does not return here.
			if (errMessage == null) {
				Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent(RegisterActivity.this,
						MainActivity.class);
				startActivity(intent);
				RegisterActivity.this.overridePendingTransition(
						R.anim.tran_in, R.anim.tran_out);
				finish();
			} else {
				dialogFragment = MessageDialogFragment.getInstance(errMessage,
						new ResendCodeClickListenerC(this));
				if (dialogFragment.isAdded()) {
					dialogFragment.dismiss();
				}
				dialogFragment.show(getSupportFragmentManager(),
						"bundleMyDialogFragmentSure");
			}
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}
	}

	/**
	 * Fills car length for request 1004 and car load for request 1005, in each case only when the
	 * result code is 1001, from the "result" string extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1004 && resultCode == 1001) {
			String car_length = data.getStringExtra("result");
			this.carLengthInput.setText(car_length);
		}
		if (requestCode == 1005 && resultCode == 1001) {
			String car_load = data.getStringExtra("result");
			this.carLoadInput.setText(car_load);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Creates the image directory if needed and returns a file Uri for driverHeader.png inside it;
	 * mkdirs failure is printed and the Uri is still returned.
	 */
	private Uri getImageUri() {
		File pathFile = new File(Mapplication.getAppModel().getImagePath());
		if (!pathFile.exists()) {
			boolean isSuccess = pathFile.mkdirs();
			if (isSuccess) {
				System.out.println("mkdirs:getImageUri success:"
						+ pathFile.getPath());
			} else {
				System.out.println("mkdirs:getImageUri failure:"
						+ pathFile.getPath());
			}
		}
		return Uri.fromFile(new File(Mapplication.getAppModel()
				.getImagePath(), "driverHeader.png"));
	}

}
