/*
 * An adapter for a list of plain strings. setItems wraps each string in a SpinnerItem and
 * refreshes the grid, and getView shows an item's text in a text_list_simple row. The TextView
 * given at construction is returned as the anchor.
 */
package com.valtevia.wuliu.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 以文字列表为条目的下拉适配器。
 */
public class SpinnerItemAdapter extends ListSpinnerAdapter {
	private final Context context;
	private final TextView anchor;
	private final List<SpinnerItem> items = new ArrayList<SpinnerItem>();

	public SpinnerItemAdapter(Context context, TextView anchor) {
		this.context = context;
		this.anchor = anchor;
	}

	public void setItems(List<String> texts) {
		items.clear();
		for (String text : texts) {
			items.add(new SpinnerItem(text));
		}
		notifyDataSetChanged();
	}

	@Override
	public View getAnchorView() {
		return anchor;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since items have no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its text is replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.text_list_simple, parent, false);
		}
		((TextView) convertView.findViewById(R.id.text)).setText(items.get(position).toString());
		return convertView;
	}
}
