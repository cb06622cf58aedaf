/*
 * Shows a list of car types loaded in the background and returns the chosen one to the caller.
 * onCreate binds an empty CarTypeAdapter to the ListView and starts CarTypeLoadTask; that task's
 * onPostExecute hands the loaded strings to the adapter and refreshes the list. The confirm button
 * ends the activity through confirmSelection, which puts selectedType into the launching intent as
 * the "result" extra.
 */
package com.valtevia.wuliu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CarTypeActivity extends StatActivity implements View.OnClickListener {
	private ListView listView;
	private Button confirmButton;
	String selectedType;
	private CarTypeAdapter adapter;
	Map params=new HashMap();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_type);

		listView = (ListView) findViewById(R.id.car_type);
		adapter = new CarTypeAdapter(this);
		listView.setAdapter(adapter);

		// Until this task finishes, the adapter holds its own empty list, so getCount returns 0
		// and the list shows nothing.
		new CarTypeLoadTask().execute();

		listView.setOnItemClickListener(new CarTypeItemClickListener(this));
		initConfirmButton();		
		setConfirmListener();
		ImageView closeImg = (ImageView) this.findViewById(R.id.btn_close);
		closeImg.setOnClickListener(new CarTypeCloseListener(this));
	}

	private void initConfirmButton() {
		confirmButton = (Button) findViewById(R.id.btn_confirm);
	}

	private void setConfirmListener() {
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			confirmSelection();
			break;
		}
	}
	private void confirmSelection(){
		Intent data = this.getIntent();
		// The literal 请选择 entry counts as no choice, so the caller receives null for it, the same
		// as when nothing was selected.
		if(selectedType!=null&&selectedType.equals("请选择"))
			selectedType=null;
		// The intent that started this activity is reused as the result data, and the caller must
		// match result code 1001.
		data.putExtra("result", selectedType);
		this.setResult(1001, data);
		this.finish();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	
	@Override
	public void onPause() {
		super.onPause();
	}

	
	
	class CarTypeLoadTask extends com.valtevia.wuliu.Task.CarTypeLoadTask {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(List<String> types) {
			// notifyDataSetChanged must follow setItems or the ListView keeps its old count.
			adapter.setItems(types);
			adapter.notifyDataSetChanged();
			
		}

	}
	public class CarTypeAdapter extends BaseAdapter {
		private Context context;
		private List<String> items=new ArrayList<String>();
		public CarTypeAdapter (Context context){
			this.context=context;
		}
		
		/**
		 * Keeps the given list reference rather than a copy.
		 */
		public void setItems(List items){
			this.items=items;
		}
		@Override
		public int getCount() {
			System.out.println("strs:"+this.items);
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
			String str = items.get(position);
			// The ListView recycles rows, so a row is inflated from text_list only when none can
			// be reused, and its text is reset for each position.
			if (convertView == null) {
				LayoutInflater _LayoutInflater = LayoutInflater.from(context);
				convertView = _LayoutInflater.inflate(R.layout.text_list, null);
			}
			TextView strView = (TextView) convertView.findViewById(R.id.text);
			strView.setText(str);
			
			return convertView;
		}

	}

	
}
