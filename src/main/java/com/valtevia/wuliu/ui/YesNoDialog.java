/*
 * Shows a borderless two-button confirmation dialog. The positive button runs the caller's
 * listener, and the negative button only dismisses through YesNoDismissListener. This class does
 * not dismiss the dialog on a positive click, so the caller's listener has to close it if needed.
 * Texts and the listener come from the constructor and are applied in onCreateView.
 */
package com.valtevia.wuliu.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;

public class YesNoDialog extends DialogFragment {
	String line1Text = null;
	String line2Text = null;
	String line3Text = null;
	View rootView;
	TextView line1View;
	TextView line2View;
	TextView line3View;
	Button positiveButton;
	Button negativeButton;
	View.OnClickListener positiveListener;
	View.OnClickListener clickListener;
	
	public YesNoDialog(){
	}
	
	public YesNoDialog(String line1, String line2, String line3, View.OnClickListener positiveListener){
		this.line1Text = line1;
		this.line2Text = line2;
		this.line3Text = line3;
		// The listener is held only in a field, so a fragment recreated through the no-argument
		// constructor has none.
		this.positiveListener = positiveListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// The transparent window background leaves only the inflated layout visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		rootView = inflater.inflate(R.layout.dialog_confirm_yn, container, false);
		line1View = (TextView)rootView.findViewById(R.id.dialog_text1);
		line2View = (TextView)rootView.findViewById(R.id.dialog_text2);
		
		positiveButton = (Button)rootView.findViewById(R.id.button_p);
		negativeButton = (Button)rootView.findViewById(R.id.button_n);
		// A null listener, as left by the no-argument constructor, makes the positive button do
		// nothing.
		positiveButton.setOnClickListener(positiveListener);
		// The negative button closes just this dialog and leaves the activity open.
		negativeButton.setOnClickListener(new YesNoDismissListener(this));
		
		line1View.setText(line1Text);
		line2View.setText(line2Text);
		
		return rootView;
	}
}
