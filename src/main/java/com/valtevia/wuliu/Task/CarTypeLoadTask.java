/*
 * Fetches vehicle types off the main thread. The reply's str field is parsed again as a JSON
 * object, its keys become the list with 其他 moved to the end, and onPostExecute gives the adapter
 * everything after the leading 不限 placeholder.
 */
package com.valtevia.wuliu.Task;

import android.os.AsyncTask;
import android.util.Log;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.widget.SpinnerItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 从服务器加载车辆类型，填入下拉框（不列"不限"）。
 */
public class CarTypeLoadTask extends AsyncTask<String, Void, List<String>> {
	private SpinnerItemAdapter adapter;
	/**
	 * Never filled here, so the post carries no fields from this class.
	 */
	Map params = new HashMap();

	protected CarTypeLoadTask() {
	}

	public CarTypeLoadTask(SpinnerItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected List<String> doInBackground(String... arg0) {
		System.out.println("doInBackground");
	List<String> types = new ArrayList<String>();
	types.add("不限");
	try {
		String json = NetUtils.postForm(params,AppUtils.buildBaseUrl(R.string.carType));
		Log.e("CarTypeActivity", json);
		Log.e("CarType:",json);
		
		String str= new JSONObject(json).optString("str");
		JSONObject jsonObject=new JSONObject(str);
		Iterator iterator = jsonObject.keys();
		while(iterator.hasNext()){
    		String key=(String) iterator.next();
    		// Skipping 其他 in the loop and appending it afterwards keeps it last wherever it sat
    		// among the keys; if parsing throws first, it is not added at all.
    		if(!key.equals("其他"))
    			types.add(key);
    	}
		types.add("其他");
		
	System.out.println(types);
	} catch (Exception e) {
		e.printStackTrace();
	}
	return types;
	}

	@Override
	protected void onPostExecute(List<String> types) {
		// A failed load leaves only the placeholder, so the adapter gets an empty view.
		adapter.setItems(types.subList(1, types.size()));
	}
}
