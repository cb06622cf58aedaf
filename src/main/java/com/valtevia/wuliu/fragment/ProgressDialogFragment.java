/*
 * Wraps a ProgressDialog in a DialogFragment. newInstance stores the message and the cancelable
 * flag in the arguments bundle, and onCreateDialog reads them back to build the dialog. The cancel
 * callback is kept only in a field and is wired in through ProgressCancelListener, so a fragment
 * recreated by the system has no callback and its dialog gets no cancel listener.
 */
package com.valtevia.wuliu.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 接口loading
 * 
 */
public class ProgressDialogFragment extends DialogFragment {
	private static final String ARG_MESSAGE = "msg";
	private static final String ARG_CANCELABLE = "cancelable";

	private String message;
	ProgressCancelCallback cancelCallback;
	private boolean cancelable;

	public static ProgressDialogFragment newInstance(String message,
			boolean cancelable, ProgressCancelCallback callback) {
		Bundle args = new Bundle();
		// A null or empty message is not stored, so the dialog is built with a null message.
		if (!TextUtils.isEmpty(message)) {
			args.putString(ARG_MESSAGE, message);
		}
		args.putBoolean(ARG_CANCELABLE, cancelable);
		ProgressDialogFragment fragment = new ProgressDialogFragment();
		fragment.setArguments(args);
		fragment.setCancelCallback(callback);
		return fragment;
	}

	public interface ProgressCancelCallback {
		public void onCancelled();
	}

	public void dismissDialog() {
		dismiss();
	}

	/**
	 * Null is ignored, so this method cannot clear a callback that is already set.
	 */
	public void setCancelCallback(ProgressCancelCallback callback) {
		if (callback != null) {
			this.cancelCallback = callback;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			if (args.getString(ARG_MESSAGE) != null) {
				message = args.getString(ARG_MESSAGE);
			}
			// Copied only when true; false is already the field's default.
			if (args.getBoolean(ARG_CANCELABLE)) {
				cancelable = args.getBoolean(ARG_CANCELABLE);
			}
		}
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		// Checked when the dialog is created; without a callback, no cancel listener is attached.
		if (cancelCallback != null) {
			dialog.setOnCancelListener(new ProgressCancelListener(this));
		}
		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
