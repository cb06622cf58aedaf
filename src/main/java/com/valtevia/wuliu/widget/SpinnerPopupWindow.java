/*
 * A focusable popup that shows a title above a grid whose columns are itemWidth wide. setAdapter
 * fills the grid. A tap calls the select listener with the position and the adapter, then
 * dismisses the popup.
 */
package com.valtevia.wuliu.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;

/**
 * 下拉弹窗：标题下以网格列出适配器的条目，点选一项即通知监听者并关闭。
 */
public class SpinnerPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	private final GridView grid;
	private ListSpinnerAdapter adapter;
	private ListSpinnerAdapter.OnItemSelectListener listener;

	public SpinnerPopupWindow(Context context, int width, int height, int itemWidth, String title) {
		super(LayoutInflater.from(context).inflate(R.layout.spinner_popup, null), width, height, true);
		((TextView) getContentView().findViewById(R.id.spinner_title)).setText(title);
		grid = (GridView) getContentView().findViewById(R.id.spinner_grid);
		grid.setColumnWidth(itemWidth);
		grid.setOnItemClickListener(this);
		// PopupWindow needs a background drawable for outside touches and the back key to close
		// it; here it is solid white.
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setOutsideTouchable(true);
	}

	public void setAdapter(ListSpinnerAdapter adapter) {
		this.adapter = adapter;
		// The adapter is also kept so that onItemClick can pass it on.
		grid.setAdapter(adapter);
	}

	public void setOnItemSelectListener(ListSpinnerAdapter.OnItemSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no listener set, a tap still closes the popup.
		if (listener != null) {
			listener.onItemSelected(position, adapter);
		}
		dismiss();
	}
}
