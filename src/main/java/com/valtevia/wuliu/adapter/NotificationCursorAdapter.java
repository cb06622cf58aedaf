/*
 * Binds notification rows from a cursor. Each row shows the same bracketed title given at
 * construction, plus the row's date and message columns.
 */
package com.valtevia.wuliu.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;

import java.text.DateFormat;

public class NotificationCursorAdapter extends CursorAdapter {

	private LayoutInflater inflater;
	private String title;
	
	public NotificationCursorAdapter(Context context, Cursor c, int flags,String title) {
		super(context, c, flags);
		this.inflater = LayoutInflater.from(context);
		this.title = title;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		
		// Inflating against parent with attachToRoot false applies the parent's layout params and
		// leaves attaching the row to the list.
		View v = inflater.inflate(R.layout.item_notification, parent,false);
		return v;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView titleT = (TextView) view.findViewById(R.id.tv_title);
		TextView date = (TextView) view.findViewById(R.id.tv_date);
		TextView message = (TextView) view.findViewById(R.id.tv_nitification_content);
		titleT.setText("【"+title+"】");
		// The date column is read as a string of epoch milliseconds. formatSameDayTime shows only
		// the time for today's entries and the date otherwise, and a non-numeric value throws
		// NumberFormatException.
		date.setText(DateUtils.formatSameDayTime(Long.valueOf(cursor.getString(cursor.getColumnIndex("date"))), System.currentTimeMillis(), DateFormat.MEDIUM, DateFormat.MEDIUM));
		message.setText(cursor.getString(cursor.getColumnIndex("message")));
		
	}

}
