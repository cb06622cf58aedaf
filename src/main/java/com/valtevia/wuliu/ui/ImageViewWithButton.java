/*
 * A square relative layout that, once inflated, finds its image and button children by id and
 * gives the button a ClearButtonListener built with this view. getImageView exposes the image
 * child. An OnBtnClickListener can be stored through setOnBtnClick.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;

import com.chinark.apppickimagev3.customviews.SquareRelativeLayout;
import com.valtevia.wuliu.activity.R;

public class ImageViewWithButton extends SquareRelativeLayout{

	private ImageView imageView;
	
	/**
	 * This field is package-private, so classes in this package can read the listener that
	 * setOnBtnClick stores.
	 */
	OnBtnClickListener clickListener;
	
	public ImageViewWithButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		initViews();
	}
	
	public ImageViewWithButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ImageViewWithButton(Context context) {
		this(context, null);
	}
	
	public void setOnBtnClick(OnBtnClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	private void initViews () {
		// Lookups run once inflation has finished, so these children must already exist then; if btn is
		// missing, setOnClickListener throws.
		imageView = (ImageView) findViewById(R.id.iv_content);
		Button button = (Button) findViewById(R.id.btn);
		button.setOnClickListener(new ClearButtonListener(this));
	}
	
	/**
	 * Returns null until inflation has finished, or if no iv_content child exists.
	 */
	public ImageView getImageView() {
		return imageView;
	}
	
	interface OnBtnClickListener {
		public void onBtnClick();
	}

}
