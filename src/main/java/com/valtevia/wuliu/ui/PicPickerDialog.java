/*
 * Shows a centered picker dialog at full screen width, with two choice rows and a cancel row over
 * a transparent window. The two choice handlers come from the constructor and are attached
 * unchanged in onCreateView, while the cancel row closes the dialog through
 * SelectPhotoDismissListener. With the no-argument constructor both handlers are null, so the
 * choice rows become clickable but do nothing when tapped.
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

public class PicPickerDialog extends DialogFragment {
	String line1Text = null;
	String line2Text = null;
	TextView line1View;
	TextView line2View;
	TextView cancelView;
	View rootView;
	View.OnClickListener photoListener;
	View.OnClickListener cameraListener;
	
	/**
	 * The listeners are held only in fields, so a fragment the system recreates through the
	 * no-argument constructor loses them.
	 */
	public PicPickerDialog(View.OnClickListener photoListener, View.OnClickListener cameraListener){
		this.photoListener = photoListener;
		this.cameraListener = cameraListener;
	}
	
	public PicPickerDialog(){

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		rootView = inflater.inflate(R.layout.dialog_select_photo, container, false);

		line1View = (TextView)rootView.findViewById(R.id.text1);
		line2View = (TextView)rootView.findViewById(R.id.text2);
		cancelView = (TextView)rootView.findViewById(R.id.cancel);
		
		// The screen width in pixels is read once here and reused for the window and for the first
		// row.
		DisplayMetrics dm = new DisplayMetrics();  
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);  
		WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();  //获取对话框当前的参数值
		p.width = dm.widthPixels;
		// The height is a raw 100 pixels, not scaled by density.
		p.height = 100;
		// Gravity.CENTER places this window mid-screen, whereas PhoneDialog uses the same setup
		// anchored to the bottom.
		p.gravity = Gravity.CENTER;
		getDialog().getWindow().setAttributes(p);     //设置生效 
		
		line1View.setWidth(dm.widthPixels);
		// The choice handlers are attached as given, so closing the dialog after a choice is up to
		// them.
		line1View.setOnClickListener(photoListener);
		line2View.setOnClickListener(cameraListener);
		
		// Only the cancel row dismisses the dialog from inside this class.
		cancelView.setOnClickListener(new SelectPhotoDismissListener(this));

		return rootView;
	}
}
