/*
 * Shows a list of strings one per row, writing each into the text view of a reused or newly
 * inflated row layout.
 */
package com.valtevia.wuliu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter extends BaseAdapter {
	private Context context;

	/**
	 * Starts empty so the list reports no rows before setItems. setItems swaps the reference
	 * without refreshing the view.
	 */
	private List<String> items = new ArrayList<>();

	public TextListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Accepts a raw List, but getView reads each element as a String, so the list must hold only
	 * strings.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		System.out.println("strs:" + items);
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String text = items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.text_list, null);
		}
		((TextView) convertView.findViewById(R.id.text)).setText(text);
		return convertView;
	}
}
