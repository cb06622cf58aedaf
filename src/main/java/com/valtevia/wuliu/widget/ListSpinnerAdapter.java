/*
 * The base adapter for SpinnerPopupWindow's grid; subclasses supply the items and the view a
 * chosen item belongs to.
 */
package com.valtevia.wuliu.widget;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * 下拉弹窗的条目适配器，选中的条目填入它所属的输入框（anchor）。
 */
public abstract class ListSpinnerAdapter extends BaseAdapter {

	public interface OnItemSelectListener {
		void onItemSelected(int position, ListSpinnerAdapter adapter);
	}

	public abstract View getAnchorView();
}
