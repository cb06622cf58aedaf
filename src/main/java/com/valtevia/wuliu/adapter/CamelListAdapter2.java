/*
 * Shows a list of posts, each with an issue date and its content text. getView recycles rows
 * through CamelViewHolder, and bindData fills them: a post from today or yesterday gets a word,
 * and an older one gets a day-then-month label with the day enlarged. The model list is held by
 * reference, so clear and addAll change the caller's list, while setModels replaces the reference.
 */
package com.valtevia.wuliu.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.DateUtils2;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class CamelListAdapter2 extends BaseAdapter{
	private final static String TAG = CamelListAdapter2.class.getSimpleName();
	private List<CamelListModel> models;
	private LayoutInflater inflater;
	public CamelListAdapter2(List<CamelListModel> models,Context context){
		this.models = models;
		this.inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return models.size();
	}
	@Override
	public Object getItem(int position) {
		return getModel(position);
	}
	public CamelListModel getModel(int position) {
		return models.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i(TAG, "getView");
		CamelViewHolder viewHolder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_usercamel, null);
			viewHolder = new CamelViewHolder();
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.tv_camel_date);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_camel_content);
			viewHolder.imagesLayout =(LinearLayout) convertView.findViewById(R.id.ll_camel_images);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (CamelViewHolder)convertView.getTag();
		}
		bindData(position, viewHolder);
		return convertView;
	}

	private void bindData(int position,CamelViewHolder viewHolder) {
		CamelListModel model = getModel(position);
		// Log.i throws on a null message, so the content goes through String.valueOf here.
		Log.i(TAG, String.valueOf(model.getBbs_content()));
		long issue_dt = model.getBbs_issue_dt();
		int days = DateUtils2.daysBetween(new Date(issue_dt), new Date());
		// A difference of 0 shows "今天" and 1 shows "昨天". Any other value, including a negative
		// one, falls through to the date label.
		if(days == 0){
			viewHolder.dateView.setText("今天");
		}else if (days == 1) {
			viewHolder.dateView.setText("昨天");
		}else {
			// Index 0 is used as the month and index 1 as the day. For example, {5, 12} gives
			// "125月", and the span over the day's length (2) draws "12" at 25dip.
			int[] date = DateUtils2.getYearMonthDay(issue_dt);
			String day = String.valueOf(date[1]);
			String month = String.valueOf(date[0]) + "月";
			SpannableString str = new SpannableString(day + month);
			str.setSpan(new AbsoluteSizeSpan(25, true), 0, day.length(),	Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.dateView.setText(str);
		}
		final String content = model.getBbs_content();
		viewHolder.contentView.setText(content);
	}

	/**
	 * Caches a row's views in its tag so that recycled rows skip findViewById.
	 */
	class CamelViewHolder {
		TextView dateView;
		TextView contentView;
		LinearLayout imagesLayout;
	}
	
	/**
	 * Empties the list without notifying, so the list view updates only at the next
	 * notifyDataSetChanged, for example from addAll or refresh.
	 */
	public void clear(){
		models.clear();
	}
	public void addAll(Collection<CamelListModel> models){
		this.models.addAll(models);
		notifyDataSetChanged();
	}
	public void refresh(){
		notifyDataSetChanged();
	}

	/**
	 * Swaps the list reference without notifying; refresh has to follow for the list to redraw.
	 */
	public void setModels(List<CamelListModel> models) {
		this.models = models;
	}
	
}
