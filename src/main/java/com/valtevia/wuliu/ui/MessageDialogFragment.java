/*
 * Provides one shared, non-cancelable confirmation dialog with a message and an OK button. Callers
 * get it through getInstance, which stores the message and the OK listener in static fields that
 * onCreateView reads when the view is built. onCreateDialog removes the title and sets the window
 * animation, and onResume fixes the width at 280 dip. Because setCancelable(false) blocks the
 * default back handling, back presses go to SureDialogKeyListener, which dismisses the fragment.
 */
package com.valtevia.wuliu.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;

public class MessageDialogFragment extends DialogFragment {
	/**
	 * These fields are static, so values set by getInstance reach whichever view the single shared
	 * instance builds next.
	 */
	private static String message;
	private static MessageDialogFragment instance;
	private static View.OnClickListener okListener;
	private TextView messageView;

	public static MessageDialogFragment getInstance(String msg,
			android.view.View.OnClickListener listener) {
		// A null msg keeps the message from the previous call, so the dialog then shows the
		// earlier text again.
		if (msg != null) {
			message = msg;
		}
		// The fragment is created on the first call only, and every later call returns that same
		// object.
		if (instance == null) {
			synchronized (MessageDialogFragment.class) {
				instance = new MessageDialogFragment();
			}
		}
		// Unlike the message, the listener is replaced on every call, even with null.
		okListener = listener;
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Outside taps and the default back behaviour can no longer close the dialog; the key
		// listener set below handles back instead.
		setCancelable(false);
		getDialog().getWindow()
				.setBackgroundDrawableResource(R.drawable.oval_bg_updatealert);
		getDialog().setOnKeyListener(new SureDialogKeyListener(this));
		View view = inflater.inflate(R.layout.my_dialog_fragment_sure,
				container, false);

		Button btn_canceled = (Button) view.findViewById(R.id.btn_canceled);
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		messageView = (TextView) view.findViewById(R.id.tv_content);

		btn_ok.setOnClickListener(okListener);
		// If no message was ever set, the text from the layout stays in place.
		if (message != null) {
			messageView.setText(message);
		}
		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The animation is set on the window attributes before the dialog is shown, so the style
		// applies to its enter and exit.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		return dialog;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The width is fixed at 280 dip converted to pixels, and the height wraps the content.
		getDialog().getWindow().setLayout(dipToPx(280), WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/** dip转为PX */
	public int dipToPx(float dip) {
		// applyDimension multiplies by the screen density, so at density 2.0 the 280 dip gives 560
		// px and the int cast drops any fraction; getActivity must be non-null, so call this only
		// while the fragment is attached.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				getActivity().getResources().getDisplayMetrics());
	}
}
