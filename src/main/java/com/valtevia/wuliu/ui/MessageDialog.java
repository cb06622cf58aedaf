/*
 * Shows a borderless dialog with two text lines and one button over a transparent window, and
 * pressing the button finishes the host activity through ConfirmFinishListener. The texts come
 * from the constructor and are only written into the views in onCreateView, so they have to be set
 * before the dialog is shown.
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

public class MessageDialog extends DialogFragment {
	String line1Text = null;
	String line2Text = null;
	String line3Text = null;
	View rootView;
	TextView line1View;
	TextView line2View;
	TextView line3View;
	Button button;
	
	public MessageDialog(){
	}
	
	public MessageDialog(String line1, String line2, String line3){
		this.line1Text = line1;
		this.line2Text = line2;
		this.line3Text = line3;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The title feature is requested here, before the dialog's content view is set, because
		// window features cannot be requested once content is added.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// A transparent window background lets the inflated layout's own background form the
		// visible dialog shape.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		rootView = inflater.inflate(R.layout.dialog_confirm, container, false);
		line1View = (TextView)rootView.findViewById(R.id.dialog_text1);
		line2View = (TextView)rootView.findViewById(R.id.dialog_text2);
		
		button = (Button)rootView.findViewById(R.id.button);
		// The button closes the activity itself, not only this dialog.
		button.setOnClickListener(new ConfirmFinishListener(this));
		
		// With the no-argument constructor the texts stay null, and setText(null) shows an empty
		// line.
		line1View.setText(line1Text);
		line2View.setText(line2Text);
		
		return rootView;
	}
}
