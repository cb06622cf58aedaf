/*
 * Feeds a grid of order images: one cell per path plus a trailing add cell. Paths containing
 * "elec_receipt" are loaded from a built URL through the shared image loader, and other paths are
 * decoded from local files. Tapping an image opens CamelShowPickImages at that index; tapping the
 * add cell goes through AddClickListener's status check. The package-private context, listener and
 * order fields exist so those click-listener classes can read them.
 */
package com.valtevia.wuliu.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtevia.wuliu.activity.CamelShowPickImages;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.ImageUtils;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends BaseAdapter {
	
	private final String TAG = ImagesAdapter.class.getSimpleName();

	/**
	 * Held by reference, not copied. openPicker casts it to ArrayList, so it must be one.
	 */
	private List<String> paths;
	
	Context context;

	/**
	 * Pixel bound for decoding local images: 75dp converted once at construction.
	 */
	private float imageSize;
	
	OnAddClickListener listener;
	
	TmsOrderListVO order;
	
	@Override
	public int getCount() {
		// The extra slot is the add cell, so an empty list still shows a single add button.
		return paths.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	public ImagesAdapter(Context context,TmsOrderListVO tmsOrderListVO,List<String> paths2,OnAddClickListener listener) {
		this.paths = paths2;
		this.context = context;
		this.imageSize = computeImageSize();
		this.listener = listener;
		this.order = tmsOrderListVO;
	}

	public String getPath(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i(TAG, position+"=========="+paths.size());
		ImageView image;
		// position == paths.size() is the trailing add cell. Every call builds a fresh ImageView,
		// and convertView is never reused.
		if(position == paths.size()){
			image = new ImageView(context);
			image.setLayoutParams(new AbsListView.LayoutParams(210,210));
			
			image.setImageResource(R.drawable.ic_camel_addpic);
			image.setOnClickListener(new AddClickListener(this));
		}else{
			if(paths.get(position).contains("elec_receipt")){
				image = new ImageView(context);
				image.setLayoutParams(new AbsListView.LayoutParams(210,210));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setOnClickListener(new PictureClickListener(this,position));;
				ImageLoader.getInstance().displayImage(AppUtils.buildMoreImgUrl(paths.get(position)), image,AppUtils.createImageOptions() , new ImageLoadListener(this));
			}else {
				String path = paths.get(position);
				
				image = new ImageView(context);
				image.setLayoutParams(new AbsListView.LayoutParams(210,210));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Decoded with imageSize as both width and height targets, while the cell itself
				// is a fixed 210 by 210 pixels.
				image.setImageBitmap(ImageUtils.decodeFileScaled(path, (int) imageSize, (int)imageSize));
				image.setOnClickListener(new ImageClickListener2(this,position));
			}
		}
		
		return image;
	}

	public interface OnAddClickListener{
		void onAddClick();
	}
	
	final void openPicker(int position,TmsOrderListVO tmsOrderListVO) {
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(context, CamelShowPickImages.class));
		intent.putStringArrayListExtra("data_key", (ArrayList<String>)this.paths);
		intent.putExtra("1", "local");
		intent.putExtra("current", position);
		intent.putExtra("flag", "order");
		intent.putExtra("orderId", tmsOrderListVO.getOrder_id());
		// Only a completed order (status 3) marks the images as non-deletable in the picker.
		if(tmsOrderListVO.getOrder_status() == 3){
			intent.putExtra("deleteable", false);
		}else {
			intent.putExtra("deleteable", true);
		}
		// The picker is started for result with request code 3 only from an Activity context; with
		// any other context the tap does nothing.
		if(context instanceof Activity){
			((Activity)context).startActivityForResult(intent, 3);
		}
	}
	
	private float computeImageSize() {
		return AppUtils.dpToPx(75,context);
	}

}
