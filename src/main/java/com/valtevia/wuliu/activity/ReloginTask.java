/*
 * Runs the login call off the main thread, using the app model's saved username and password plus
 * the given imei. Back on the main thread, it dismisses the progress dialog and passes the raw
 * result to the session activity's handleLoginResult.
 */
package com.valtevia.wuliu.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.valtevia.netservice.LoginService;
import com.valtevia.wuliu.util.ToastUtils;

class ReloginTask extends AsyncTask<Void, Void, String>{
	final SessionActivity activity;
	private final ProgressDialog progressDialog;
	private final String imei;

	ReloginTask(SessionActivity activity, ProgressDialog progressDialog, String imei) {
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.imei = imei;
	}

	@Override
	protected String doInBackground(Void... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onLoginResult(result);
	}
	
	/**
	 * If the service throws, the exception is printed and null is returned, and the result handler
	 * treats null as failure.
	 */
	protected String login(Void... params) {
		String result = null;
		String name = Mapplication.getAppModel().getUsername();
		String passwordString = Mapplication.getAppModel().getPassword();
		LoginService loginService = new LoginService();
		try {
			result = loginService.login(
					name,
					passwordString,
					imei,
					false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result ;
	}

	protected void onLoginResult(String result){
		super.onPostExecute(result);

		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		
		// On a null result the user sees this toast, and then a second failure toast from
		// handleLoginResult.
		if (result == null) {
			ToastUtils.showShort(activity.getApplicationContext(), "登录失败");
		} 
		activity.handleLoginResult(result);
	}
}
