/*
 * Shows a dialog pinned to the bottom of the screen, with two tappable text rows over a
 * transparent window stretched to the full screen width. A tap on the first row goes to
 * DialClickListener, and a tap on the second row goes to DialDismissListener, which only closes
 * the dialog. The window size and gravity are set inside onCreateView, after the layout is
 * inflated.
 */
package com.valtevia.wuliu.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;

public class PhoneDialog extends DialogFragment {
	String unusedText1 = null;
	String unusedText2 = null;
	String numberText = null;
	View rootView;
	TextView line1View;
	TextView line2View;
	
	public PhoneDialog(){
	}
	
	public PhoneDialog(String line1){
		// The string is kept only in a field, so a fragment recreated through the no-argument
		// constructor has numberText null.
		this.numberText = line1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		rootView = inflater.inflate(R.layout.dialog_dail, container, false);
		
		line1View = (TextView)rootView.findViewById(R.id.text1);
		line2View = (TextView)rootView.findViewById(R.id.text2);
		
		// The display metrics give the screen width in pixels, which is used for both the window
		// width and the first row.
		DisplayMetrics dm = new DisplayMetrics();  
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);  
		WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值
		p.width = dm.widthPixels;
		// The height is a fixed 100 pixels, not scaled by density, while the width spans the whole
		// screen and Gravity.BOTTOM pins the window to the lower edge.
		p.height = 100;
		p.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(p);     //设置生效 
		
		// The first row is given the same pixel width as the window, so it stretches across the
		// full dialog.
		line1View.setWidth(dm.widthPixels);
		line1View.setOnClickListener(new DialClickListener(this));
		line2View.setOnClickListener(new DialDismissListener(this));
		
		return rootView;
	}
}
