/*
 * Login screen: it prefills the username and password from the "userName" and "psd" extras, checks
 * that neither is empty, shows a non-cancelable progress dialog, and runs LoginRequestRunnable on
 * a new thread. The register and forgot-password links open those screens with slide animations.
 * The back key is intercepted and goes to MainActivity. launchMainAndUpdate, the success path,
 * dismisses the progress dialog, opens MainActivity in a fresh task, starts UpdateService and
 * closes this screen.
 */
package com.valtevia.wuliu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevia.wuliu.R;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.service.UpdateService;
import com.valtevia.wuliu.vo.TmsDriverVO;

public class LoginActivity extends StatActivity implements View.OnClickListener {
	protected static final int TYPE_DEFAULT = 0;
	protected static final int TYPE_ALTERNATE = 1;
	private static final String TAG = LoginActivity.class.getSimpleName();

	EditText usernameEdit;
	EditText passwordEdit;
	String password;
	TmsDriverVO driver;
	boolean isLoggingIn = false;
	String userName;
	String timeoutMessage = "连接超时，登录失败";

	private String cachedName;
	private String cachedPassword;
	private TextView registerLink;
	private TextView forgetPwdLink;
	ProgressDialog progressDialog;
	SharedPreferences preferences;
	private Button signinButton;
	Handler handler=new LoginHandler(this);
	private ImageView backButton;

	/**
	 * @OnCreate()方法是Activity中第一个生命周期会优先被调用的方法，如果您对Activity的生命周期不是很了解，
	 * 在开始写代码之前建议您先熟悉一下。在onCreate()方法中我们要每次在打开程序时都需要做的初始化操作。
	 * @param savedInstanceState
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login);
		this.usernameEdit = (EditText)this.findViewById(R.id.username_edit);
		this.passwordEdit = (EditText)this.findViewById(R.id.password_edit);
		this.signinButton = (Button)this.findViewById(R.id.signin_button);
		this.backButton = (ImageView)this.findViewById(R.id.ibtn_login_back);
		this.usernameEdit.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
		this.passwordEdit.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
		this.signinButton.setOnClickListener(this);
		this.registerLink = (TextView)findViewById(R.id.register_link);
		this.forgetPwdLink = (TextView)findViewById(R.id.forget_pwd);

		registerLink.setOnClickListener(this);
		forgetPwdLink.setOnClickListener(this);
		Intent intent=getIntent();
		// Missing extras come back as null, which leaves the fields empty; the selections then put
		// each cursor after any prefilled text.
		if (intent != null) {
			String userNmae=intent.getStringExtra("userName");
			String psd=intent.getStringExtra("psd");
			this.usernameEdit.setText(userNmae);
			this.passwordEdit.setText(psd);
			this.usernameEdit.setSelection(this.usernameEdit.getText().length());
			this.passwordEdit.setSelection(this.passwordEdit.getText().length());
		}
		//点击返回按钮
		this.backButton.setOnClickListener(new LoginSubmitListener(this));
		((TextView)this.findViewById(R.id.login_back_text)).
				setOnClickListener(new LoginButtonListener(this));
	}

	/**
	 * 获取属于设备的唯一标识
	 */
	public String readDeviceId() {
		// Returns null when the telephony lookup throws, for example when the phone-state
		// permission is missing.
		String identifier=null;
		Context context = this.getWindow().getContext();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			identifier = tm.getDeviceId();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return identifier;
	}

	/**
	 * 点击监听
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			 case R.id.signin_button:
				// Input is not trimmed, so a username of only spaces passes the empty check.
				userName = usernameEdit.getText().toString();
				password = passwordEdit.getText().toString();
				if (userName == null || userName.equals("")) {
					Toast.makeText(this.getApplicationContext(), "请先填写用户名", Toast.LENGTH_SHORT).show();
					usernameEdit.setFocusable(true);
					return;
				}
				if (password == null || password.equals("")) {
					Toast.makeText(getApplicationContext(), "请先填写密码", Toast.LENGTH_SHORT).show();
					passwordEdit.setFocusable(true);
					return;
				}
				// One dialog is created lazily and reused by later attempts; making it
				// non-cancelable keeps the user from dismissing it while the request runs.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
				}
				progressDialog.setMessage("正在登录中");
				progressDialog.setCancelable(false);
				progressDialog.show();
				// The network login runs off the UI thread; this click handler does not wait for
				// the result.
				new Thread(new LoginRequestRunnable(this)).start();

				break;
			case R.id.register_link:
				Intent in=new Intent(this,RegisterActivity.class);
				startActivity(in);
				this.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				
				break;
			case R.id.forget_pwd:
				Intent intent = new Intent(this,ForgetPWDActivity.class);
				startActivity(intent);
				this.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
				break;
		}
	}

		/**
		 * 按返回键回到主界面
		 * @param keyCode
		 * @param event
		 * @return
		 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Returning true stops the default back handling from finishing the screen, and goToMain
		// is used instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goToMain();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Opens MainActivity with the reverse animation and finishes, so the login screen does not
	 * stay on the back stack.
	 */
	final void goToMain(){
		Intent intent=new Intent(LoginActivity.this,MainActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
		finish();
	}

	/**
	 * 跳转到主界面
	 */
	protected void launchMainAndUpdate() {
			Intent intent = new Intent(LoginActivity.this, MainActivity.class);
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			// NEW_TASK together with CLEAR_TASK removes the existing task, so pressing back from
			// MainActivity cannot return here.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			// The update service is started only on this post-login path, after MainActivity is
			// launched.
			startService(new Intent(this, UpdateService.class));
			finish();
	}
	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onPause(){
		super.onPause();
	}

}
