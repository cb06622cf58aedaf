/*
 * onCreate wires a pull-to-refresh list to an adapter that starts empty and runs LoadCompanyTask
 * with the stored member id. The task posts that id, reads the first element of the JSON array
 * reply and, when result is true, maps its value string to TmsCompanyVO objects. onPostExecute
 * swaps them into the adapter and ends the refresh indicator whether or not anything loaded.
 */
package com.valtevia.wuliu.activity;

import android.os.AsyncTask;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valtevia.wuliu.adapter.TmsCompanyAdapter;
import com.valtevia.wuliu.base.StatActivity;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.NetUtils;
import com.valtevia.wuliu.vo.TmsCompanyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合作公司: the driver's partner companies; pull down to reload, tap a phone to call.
 */
public class MoreMyCompanyActivity extends StatActivity {
	String memberId;
	PullToRefreshListView listView;
	TmsCompanyAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_mycompany);
		findViewById(R.id.more_back).setOnClickListener(new MyCompanyBackListener(this));
		findViewById(R.id.more_back_text).setOnClickListener(new MyCompanyFinishListener(this));
		memberId = Mapplication.getAppModel().getMemberid();
		adapter = new TmsCompanyAdapter(this, new ArrayList<TmsCompanyVO>());
		listView = (PullToRefreshListView) findViewById(R.id.more_mycompany_list);
		listView.setAdapter(adapter);
		// The no_item view shows while the adapter is empty, which includes after a failed first
		// load.
		listView.setEmptyView(findViewById(R.id.no_item));
		listView.setOnRefreshListener(new MyCompanyRefreshListener(this));
		// The member id travels as params[0] of the task.
		new LoadCompanyTask().execute(new String[]{memberId});
	}

	class LoadCompanyTask extends AsyncTask<String, Void, List<TmsCompanyVO>> {

		@Override
		protected List<TmsCompanyVO> doInBackground(String... params) {
			Map requestParams = new HashMap();
			requestParams.put("memberId", params[0]);
			try {
				JSONObject object = JSON.parseArray(NetUtils.postForm(requestParams,
						AppUtils.buildBaseUrl(R.string.myCompany))).getJSONObject(0);
				// fastjson reads a missing result as false, which leads to the null return below.
				if (object.getBooleanValue("result")) {
					return JSON.parseArray(object.getString("value"), TmsCompanyVO.class);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// null stands for both an exception and a false result; either way onPostExecute
			// leaves the current list as it is.
			return null;
		}

		@Override
		protected void onPostExecute(List<TmsCompanyVO> companies) {
			if (companies != null) {
				adapter.setCompanies(companies);
				adapter.notifyDataSetChanged();
			}
			// Runs even when nothing loaded, so the refresh spinner stops either way.
			listView.onRefreshComplete();
		}
	}
}
