/*
 * Full-screen image viewer: it decodes the file named by the "image_name" extra from the app's
 * image directory, scaled against the screen's pixel size, shows it, and closes on any touch;
 * onDestroy recycles the decoded bitmap.
 */
package com.valtevia.wuliu.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.valtevia.wuliu.R;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.util.BitmapUtils;

public class ImageShower extends StatActivity {
	private Bitmap bitmap;
	private String imageName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_shower);
		ImageView viewer=(ImageView) findViewById(R.id.image_shower);
		imageName=getIntent().getStringExtra("image_name");
		DisplayMetrics ds=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ds);
		int width=ds.widthPixels;
		int height=ds.heightPixels;
		// The path is the app image directory joined with "/" and the name; if decoding returns
		// null the view stays empty.
		bitmap=BitmapUtils.decodeFile(Mapplication.getAppModel().getImagePath()+"/"+imageName, width, height);
		if (bitmap!=null) {
			viewer.setImageBitmap(bitmap);
		}
	}

	@Override
	protected void onDestroy() {
		if (bitmap!=null) {
			bitmap.recycle();
		}
		super.onDestroy();
	}

	private ImageView getImageView(String name) {
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch, including the first down event, closes the viewer, and returning true
		// consumes it.
		finish();
		return true;
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onPause(){
		super.onPause();
	}
}
