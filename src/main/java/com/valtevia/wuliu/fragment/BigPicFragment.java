/*
 * Shows one picture in a zoomable PhotoView, loading it either from the network through Universal
 * Image Loader or from a local file path. newInstance packs the path and flags into the arguments
 * bundle, and onActivityCreated reads them back once the view exists and picks the loading route.
 * Taps on the picture go through a BigPicTapListener that holds this fragment and forwards each
 * tap to whatever listener was last given to setTapListener, so the listener can be set before or
 * after the view is built.
 */
package com.valtevia.wuliu.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.base.StatFragment;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.ImageUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

public class BigPicFragment extends StatFragment {

	/**
	 * Argument key for the source flag; newInstance and onActivityCreated write and read the same
	 * literal "type", so all three must stay equal.
	 */
	public static final String KEY_TYPE = "type";// true for net, false for local
	private PhotoView photoView;
	/**
	 * Package-private so BigPicTapListener can read it at each tap; stays null until
	 * setTapListener is called, and taps are then ignored.
	 */
	OnViewTapListener tapListener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * When net is true, bigPicUrl is passed through AppUtils.buildMoreImgUrl before loading; when
	 * false it is used as a file path for ImageUtils.decodeFileScaled.
	 */
	public static BigPicFragment newInstance(String bigPicUrl, boolean net, boolean deleteable){
		
		BigPicFragment fragment = new BigPicFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", bigPicUrl);
		bundle.putBoolean("type", net);
		bundle.putBoolean("deleteable", deleteable);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_bigpic, container, false);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		final String url = getArguments().getString("url");
		boolean isNet = getArguments().getBoolean("type");
		getArguments().getBoolean("deleteable");
		
		photoView = (PhotoView)getView().findViewById(R.id.iv_content);
		// The wrapper reads tapListener on every tap rather than capturing it now, so a listener
		// set after this point still receives taps.
		photoView.setOnViewTapListener(new BigPicTapListener(this));
		if (isNet) {
			// EXACTLY asks the loader to decode the network image scaled to the target view's
			// size.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.EXACTLY).build();
			String fullUrl = AppUtils.buildMoreImgUrl(url);
			ImageLoader.getInstance().displayImage(fullUrl, photoView, options);
		}else {
			// The local file is passed with a 1024 by 1024 target to ImageUtils.decodeFileScaled,
			// which produces the bitmap handed to the view.
			Bitmap bitmap = ImageUtils.decodeFileScaled(url, 1024, 1024);
			photoView.setImageBitmap(bitmap);
		}
		super.onActivityCreated(savedInstanceState);
	}
	
	public void setTapListener(OnViewTapListener tapListener){
		this.tapListener = tapListener;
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
