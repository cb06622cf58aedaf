/*
 * Runs one background call to PushRegisterService, built from a member id and a push client id,
 * and discards the result of isRegistered. Any exception from the call is only printed, so the
 * caller learns nothing of success or failure.
 */
package com.valtevia.wuliu.receiver;

import android.os.AsyncTask;

import com.valtevia.netservice.PushRegisterService;

/**
 * 与服务器绑定push的AsyncTask
 */
class BindPushTask extends AsyncTask<Void, Void, Void> {
	
	private final String memberId;
	private final String clientId;

	BindPushTask(String memberId, String clientId) {
		this.memberId = memberId;
		this.clientId = clientId;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		PushRegisterService pushRegisterService = new PushRegisterService(memberId, clientId);
		try {
			pushRegisterService.isRegistered();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
