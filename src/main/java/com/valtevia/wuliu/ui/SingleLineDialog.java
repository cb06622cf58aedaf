/*
 * Shows a borderless dialog with one line of text that closes when its content is tapped anywhere.
 * The text comes from the constructor and is written into the view in onCreateView. With the
 * no-argument constructor it stays null, and the line shows empty.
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

public class SingleLineDialog extends DialogFragment {
	String lineText = null;
	View rootView;
	TextView lineView;
	
	public SingleLineDialog(){
	}
	
	public SingleLineDialog(String line){
		this.lineText = line;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// The transparent window background leaves only the inflated layout visible as the dialog.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		rootView = inflater.inflate(R.layout.dialog_common, container, false);
		// The whole root view is clickable, so a tap on any part of the content dismisses the
		// dialog.
		rootView.setOnClickListener(new SingleLineDismissListener(this));
		
		lineView = (TextView)rootView.findViewById(R.id.dialog_text1);
		lineView.setText(lineText);
		
		return rootView;
	}
}
