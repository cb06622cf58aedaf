/*
 * Fills the search form's origin and destination fields from the tapped search-history entry.
 */
package com.valtevia.wuliu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SourceOfGoodsFragment fragment;

	HistoryItemClickListener(SourceOfGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list shows the top of the stack first, so with three entries position 0 reads index
		// 2 and position 2 reads index 0.
		String searchHistory = (String) this.fragment.historyStack.get(this.fragment.historyStack.size() - position
				- 1);
		Log.e("clicked search history", searchHistory);
		String[] address = searchHistory.split(">");
		// An entry saved with an empty destination, such as "A>", splits into one part because
		// split drops trailing empty strings.
		if (address.length == 1) {
			this.fragment.originEdit.setText(address[0]);
			this.fragment.destinationEdit.setText("");
		} else {
			this.fragment.originEdit.setText(address[0]);
			this.fragment.destinationEdit.setText(address[1]);
		}
	}
}
