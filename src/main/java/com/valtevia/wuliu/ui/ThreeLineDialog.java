/*
 * Shows a borderless dialog with three text lines taken from its constructor, closed by a tap
 * anywhere on its content through ThreeLineDismissListener. The texts are written into their views
 * only in onCreateView.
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
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;

public class ThreeLineDialog extends DialogFragment {
	String line1Text = null;
	String line2Text = null;
	String line3Text = null;
	View rootView;
	TextView line1View;
	TextView line2View;
	TextView line3View;
	
	public ThreeLineDialog(){
	}
	
	public ThreeLineDialog(String line1, String line2, String line3){
		this.line1Text = line1;
		this.line2Text = line2;
		this.line3Text = line3;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// The transparent window background lets the layout's own background form the dialog
		// shape.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		rootView = inflater.inflate(R.layout.dialog, container, false);
		// The root view takes the click, so a tap on any part of the content closes the dialog.
		rootView.setOnClickListener(new ThreeLineDismissListener(this));
		
		line1View = (TextView)rootView.findViewById(R.id.dialog_text1);
		line2View = (TextView)rootView.findViewById(R.id.dialog_text2);
		line3View = (TextView)rootView.findViewById(R.id.dialog_text3);
		
		// With the no-argument constructor all three texts are null, and each line shows empty.
		line1View.setText(line1Text);
		line2View.setText(line2Text);
		line3View.setText(line3Text);
		
		return rootView;
	}
}
