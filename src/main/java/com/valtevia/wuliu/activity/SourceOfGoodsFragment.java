/*
 * Builds the goods-source search form. Origin, destination, vehicle type, length and weight are
 * picked in separate activities rather than typed, and the choices come back through
 * onActivityResult. A search saves an origin>destination pair to a recent-history stack, persists
 * the stack to the app model as a semicolon-joined string, and opens SourceOfGoodsActivity with
 * the form values. The fragment, HistoryAdapter and HistoryItemClickListener share that one stack
 * and read it newest-first. onCreateView must run before the click and result handlers, since it
 * creates the views, the adapter and the loaded history they use.
 */
package com.valtevia.wuliu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevia.cascade.activity.MainActivity;
import com.valtevia.wuliu.R;
import com.valtevia.wuliu.base.StatFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class SourceOfGoodsFragment extends StatFragment implements
		View.OnClickListener {

	private static final String TAG = "SOURCEOFGOODSACTIVITY";
	private static String sharedTitle;
	private ProgressDialog progressDialog;
	private View rootView = null;
	private int count;
	private int page = 1;
	/**
	 * Holds the origin text read at search time; the exchange button also uses it as the temporary
	 * while swapping.
	 */
	private String origin = "";
	private String destination = "";
	/**
	 * Key of the chosen load range, taken from the picker's "key" extra rather than its display
	 * text; it stays empty until a range is picked.
	 */
	private String vehicleLoad = "";
	/**
	 * Key of the chosen length range, set the same way as vehicleLoad.
	 */
	private String vehicleLength = "";
	private String carType = "";
	/**
	 * Serialized history: entries joined by ";" with a trailing separator, such as "A>B;C>;" for
	 * two entries.
	 */
	String searchHistory = null;
	private ListView historyList;
	private List items = new ArrayList();
	Button searchButton;
	EditText goodsWeightEdit;
	EditText carLengthEdit;
	EditText originEdit;
	EditText destinationEdit;
	EditText carTypeEdit;
	View originRow;
	View destinationRow;
	ImageView exchangeButton;
	View weightView;
	View lengthView;
	View typeView;
	Map extras = new HashMap();
	TextView noItemText;
	String memberId;
	String username;
	protected static final int UNSET_VALUE = 0;
	TextView firedText;
	/**
	 * Newest search sits on top. HistoryAdapter holds this same instance, so changes appear after
	 * notifyDataSetChanged.
	 */
	Stack historyStack = new Stack();
	private HistoryAdapter historyAdapter;
	private boolean pending;
	private Handler handler = new Handler();

	public SourceOfGoodsFragment() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Username and member id are read once per view creation; the member id is later put on
		// the search intent.
		this.username = Mapplication.getAppModel().getUsername();
		this.memberId = Mapplication.getAppModel().getMemberid();
		this.rootView = inflater.inflate(R.layout.sourceofgoods_fragment, null);
		this.noItemText = ((TextView) this.rootView.findViewById(R.id.no_item));
		this.firedText = ((TextView) this.rootView.findViewById(R.id.fired));
		this.firedText.setOnClickListener(this);
		this.searchButton = ((Button) this.rootView
				.findViewById(R.id.b_search_track));
		this.weightView = this.rootView.findViewById(R.id.s_weight);
		this.lengthView = this.rootView.findViewById(R.id.s_length);
		this.typeView = this.rootView.findViewById(R.id.s_type);

		this.exchangeButton = ((ImageView) this.rootView
				.findViewById(R.id.exchange));

		this.exchangeButton.setOnClickListener(this);
		this.weightView.setOnClickListener(this);
		this.lengthView.setOnClickListener(this);
		this.typeView.setOnClickListener(this);
		this.searchButton.setOnClickListener(this);
		this.carLengthEdit = ((EditText) this.rootView
				.findViewById(R.id.car_length));
		this.carTypeEdit = ((EditText) this.rootView
				.findViewById(R.id.car_type));
		this.goodsWeightEdit = ((EditText) this.rootView
				.findViewById(R.id.goods_weight));

		// "不限" (unlimited) is the displayed default until a picker returns; the matching
		// vehicleLoad and vehicleLength keys stay empty meanwhile.
		this.carLengthEdit.setText("不限");
		this.carTypeEdit.setText("不限");
		this.goodsWeightEdit.setText("不限");
		this.originEdit = ((EditText) this.rootView
				.findViewById(R.id.goods_origin));
		this.destinationEdit = ((EditText) this.rootView
				.findViewById(R.id.goods_destination));

		this.originRow = this.rootView.findViewById(R.id.v_goods_origin);
		this.destinationRow = this.rootView
				.findViewById(R.id.v_goods_destination);

		// These boxes are made non-focusable so a tap goes straight to the click listener and
		// opens a picker instead of the keyboard.
		this.carLengthEdit.setCursorVisible(false);
		this.carLengthEdit.setFocusable(false);
		this.carLengthEdit.setFocusableInTouchMode(false);

		this.carTypeEdit.setCursorVisible(false);
		this.carTypeEdit.setFocusable(false);
		this.carTypeEdit.setFocusableInTouchMode(false);

		this.goodsWeightEdit.setCursorVisible(false);
		this.goodsWeightEdit.setFocusable(false);
		this.goodsWeightEdit.setFocusableInTouchMode(false);

		this.originEdit.setCursorVisible(false);
		this.originEdit.setFocusable(false);
		this.originEdit.setFocusableInTouchMode(false);

		this.destinationEdit.setCursorVisible(false);
		this.destinationEdit.setFocusable(false);
		this.destinationEdit.setFocusableInTouchMode(false);

		// "全国" (nationwide) is the default for both ends, so a search normally has a non-empty
		// origin and destination.
		this.originEdit.setText("全国");
		this.destinationEdit.setText("全国");

		this.carTypeEdit.setOnClickListener(this);
		this.carLengthEdit.setOnClickListener(this);
		this.goodsWeightEdit.setOnClickListener(this);
		this.originRow.setOnClickListener(this);
		this.destinationRow.setOnClickListener(this);
		this.originEdit.setOnClickListener(this);
		this.destinationEdit.setOnClickListener(this);

		this.searchHistory = Mapplication.getAppModel().getSearchHistory();
		String[] histories = null;
		// Stored entries are pushed in saved order, so the last one saved ends on top; a missing
		// or empty string leaves the stack as it was.
		if ((this.searchHistory != null) && (!this.searchHistory.equals(""))) {
			histories = this.searchHistory.split(";");
			// Removing the stack from itself empties it, so recreating the view does not duplicate
			// the loaded entries.
			this.historyStack.removeAll(this.historyStack);
			for (int i = 0; i < histories.length; i++) {
				this.historyStack.push(histories[i]);
			}
		}

		this.historyList = ((ListView) this.rootView
				.findViewById(R.id.search_history));

		this.historyAdapter = new HistoryAdapter(getActivity(),
				this.historyStack);
		this.historyList.setAdapter(this.historyAdapter);
		this.historyList
				.setOnItemClickListener(new HistoryItemClickListener(this));
		this.progressDialog = new ProgressDialog(getActivity());

		this.progressDialog.setTitle("提示");
		this.progressDialog.setMessage("loading……");
		return this.rootView;
	}

	/**
	 * Moves the searched pair to the top of the history, trims the stack and persists it; the
	 * search button calls this before starting the search screen.
	 */
	private void saveSearchHistory(String origin, String destination) {
		// A pair is recorded when at least one side is non-empty; otherwise the stack is only
		// trimmed and saved again.
		if (((origin != null) && (!origin.equals("")))
				|| ((destination != null) && (!destination.equals("")))) {
			String history = origin + ">" + destination;
			// An existing copy is removed before the push, so a repeated search moves to the top
			// instead of appearing twice.
			boolean isExisted = this.historyStack.contains(history);
			if (isExisted) {
				// Stack.search counts from the top starting at 1, so size minus that gives the
				// element index: in [A,B,C] with C on top, search(A) is 3 and 3-3 removes index 0.
				int stackPosition = this.historyStack.search(history);
				Log.e("stack contains:", stackPosition + "");
				this.historyStack.remove(this.historyStack.size()
						- stackPosition);
			}
			this.historyStack.push(history);
		}
		// keep only the three most recent entries
		if (this.historyStack.size() > 3) {
			// The iterator walks from the bottom, where the oldest entries sit. The bound is
			// re-read after each removal, so with four entries one is removed (i=0 < 1) and three
			// remain.
			Iterator iterator = this.historyStack.iterator();
			int i = 0;
			while (i < this.historyStack.size() - 3) {
				iterator.next();
				iterator.remove();
				i++;
			}
		}
		// The string is rebuilt from bottom to top, so reloading by pushing in order puts the same
		// entry back on top.
		this.searchHistory = "";
		for (int j = 0; j < this.historyStack.size(); j++) {
			this.searchHistory = (this.searchHistory
					+ this.historyStack.get(j) + ";");
		}
		Mapplication.getAppModel().setSearchHistory(this.searchHistory);
		this.historyAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Picker request codes are 1001 weight, 1002 length, 1003 type, 1004 origin and 1005
		// destination; onActivityResult matches on these.
		switch (v.getId()) {
		// Each edit box shares a case with its surrounding row, so a tap on either opens the same
		// picker.
		case R.id.car_type:
		case R.id.s_type:
			intent = new Intent();
			intent.setClass(getActivity(), CarTypeActivity.class);
			startActivityForResult(intent, 1003);
			break;
		case R.id.car_length:
		case R.id.s_length:
			intent = new Intent();
			intent.setClass(getActivity(), CarLengthRangeActivity.class);
			startActivityForResult(intent, 1002);
			break;
		case R.id.goods_weight:
		case R.id.s_weight:
			intent = new Intent();
			intent.setClass(getActivity(), CarLoadRangeActivity.class);
			startActivityForResult(intent, 1001);
			break;
		case R.id.goods_origin:
		case R.id.v_goods_origin:
			intent = new Intent();
			intent.setClass(getActivity(), MainActivity.class);
			startActivityForResult(intent, 1004);
			break;
		case R.id.goods_destination:
		case R.id.v_goods_destination:
			intent = new Intent();
			intent.setClass(getActivity(), MainActivity.class);
			startActivityForResult(intent, 1005);
			break;
		case R.id.fired:
			intent = new Intent();
			intent.setClass(getActivity(), SourceOfGoodsFiredActivity.class);
			startActivityForResult(intent, 1001);
			break;
		case R.id.exchange:
			// Swaps the two ends, using the origin field to hold the old origin text while the
			// destination is copied over.
			this.origin = this.originEdit.getText().toString();
			this.originEdit.setText(this.destinationEdit.getText());
			this.destinationEdit.setText(this.origin);
			break;
		case R.id.b_search_track:
			// Reads the current box contents at search time, so any swap or picker result already
			// shown is what gets searched.
			this.carType = this.carTypeEdit.getText().toString();
			this.origin = this.originEdit.getText().toString();
			this.destination = this.destinationEdit.getText().toString();

			// History is saved before the search screen starts, so the list is already updated
			// when the user returns.
			saveSearchHistory(this.origin, this.destination);
			intent = new Intent();
			String weight = this.goodsWeightEdit.getText().toString();
			String length = this.carLengthEdit.getText().toString();
			// Both the display text (load, length) and the picker keys (vehicleLoad,
			// vehicleLength) are sent; the keys are empty when no range was picked.
			intent.putExtra("load", weight);
			intent.putExtra("length", length);
			intent.putExtra("memberId", this.memberId);
			intent.putExtra("carType", this.carType);
			intent.putExtra("origin", this.origin);
			intent.putExtra("destination", this.destination);
			intent.putExtra("vehicleLoad", this.vehicleLoad);
			intent.putExtra("vehicleLength", this.vehicleLength);
			intent.setClass(getActivity(), SourceOfGoodsActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		System.out.println("requestCode:" + requestCode + ",resultCode:"
				+ resultCode);

		// Every picker reports success with resultCode 1001; any other code, such as the cancelled
		// result of a back press, leaves the form unchanged.
		if ((requestCode == 1001) && (resultCode == 1001)) {
			// Weight and length pickers return a key and a display value; the value is shown and
			// the key is kept for the search intent.
			String load = data.getStringExtra("key");
			String showLoad = data.getStringExtra("value");
			this.goodsWeightEdit.setText(showLoad);
			this.vehicleLoad = load;
		}
		if ((requestCode == 1002) && (resultCode == 1001)) {
			String length = data.getStringExtra("key");
			String showLength = data.getStringExtra("value");
			this.carLengthEdit.setText(showLength);
			this.vehicleLength = length;
		}

		if ((requestCode == 1003) && (resultCode == 1001)) {
			String showCarType = data.getStringExtra("result");
			// No result string means no type was chosen, so the box falls back to "不限".
			if (showCarType == null) {
				this.carTypeEdit.setText("不限");
			} else {
				this.carTypeEdit.setText(showCarType);
			}

		}

		if ((requestCode == 1004) && (resultCode == 1001)) {
			// The picked origin is shown as returned and read again when search is pressed.
			String origin = data.getStringExtra("result");
			this.originEdit.setText(origin);
		}

		if ((requestCode == 1005) && (resultCode == 1001)) {
			String destination = data.getStringExtra("result");
			this.destinationEdit.setText(destination);
		}
	}

	/**
	 * List adapter over the fragment's history stack, showing each origin>destination entry as two
	 * text lines.
	 */
	public class HistoryAdapter extends BaseAdapter {
		private Context context;
		private Stack history;

		public HistoryAdapter(Context context, Stack setHistory) {
			this.context = context;
			this.history = setHistory;
		}

		@Override
		public int getCount() {
			return this.history.size();
		}

		// newest entry first
		@Override
		public Object getItem(int position) {
			// With three entries, position 0 reads index 2, the top of the stack, and position 2
			// reads index 0.
			return this.history.get(this.history.size() - position - 1);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so only positions identify rows.
			return 0L;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String history = (String) getItem(position);
			View view = null;
			// Reuses the recycled row when one is given and inflates a new one only otherwise.
			if (convertView == null) {
				view = LayoutInflater.from(this.context).inflate(
						R.layout.listview_item_center_height, null);
			} else {
				view = convertView;
			}
			TextView text1 = (TextView) view.findViewById(R.id.text1);
			TextView text2 = (TextView) view.findViewById(R.id.text2);
			// ">B" splits into ["", "B"] and shows a blank first line; "A>" yields one part and
			// gets a blank second line.
			String[] address = history.split(">");
			if (address.length == 1) {
				text1.setText(address[0]);
				text2.setText("");
			} else {
				text1.setText(address[0]);
				text2.setText(address[1]);
			}
			return view;
		}
	}
}
