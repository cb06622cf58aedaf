/*
 * Shows the exploration screen, a set of rows that each open their own activity. The row views are
 * looked up once the host activity exists. One shared listener maps the clicked row's id to its
 * target activity, starts it and then applies the slide transition.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valtevia.wuliu.activity.Weizhang.WeiZhangMainActivity;
import com.valtevia.wuliu.base.StatFragment;

public class ExplorationFragment extends StatFragment {
	private RelativeLayout camelRingLayout;
	private RelativeLayout mapLocationLayout;
	private RelativeLayout trafficLayout;
	private RelativeLayout nearCompanyLayout;
	/**
	 * One instance serves all five rows and tells them apart only by view id.
	 */
	private ExplorationClickListener clickListener = new ExplorationClickListener();
	private SharedPreferences prefs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the layout params of the layout's root element are not
		// resolved against a container.
		View view = inflater.inflate(R.layout.fragment_exploration, null);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Four rows are found through the activity's whole view hierarchy, which works only once
		// this fragment's layout is attached. The weizhang row is looked up within this fragment's
		// own view.
		camelRingLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_camel_ring);
		mapLocationLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_map_location);
		trafficLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_real_time_traffic);
		nearCompanyLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_near_company);
		RelativeLayout weizhangLayout=(RelativeLayout)getView().findViewById(R.id.rl_weizhang);
		weizhangLayout.setOnClickListener(clickListener);
		mapLocationLayout.setOnClickListener(clickListener);
		trafficLayout.setOnClickListener(clickListener);
		nearCompanyLayout.setOnClickListener(clickListener);
		camelRingLayout.setOnClickListener(clickListener);
	}

	private class ExplorationClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = null;

			// Each row id picks its activity class, and the intent uses the host activity as its
			// context.
			switch (v.getId()) {
				case R.id.rl_map_location:
					intent = new Intent(getActivity(), MapLocationActivity.class);
					break;
				case R.id.rl_real_time_traffic:
					intent = new Intent(getActivity(), MapTrafficActivity.class);
					break;
				case R.id.rl_near_company:
					intent = new Intent(getActivity(), MapNearCompanyActivity.class);
					break;
				case R.id.rl_camel_ring:
					intent = new Intent(getActivity(), CamelRingActivity.class);
					break;
				case R.id.rl_weizhang:
					intent=new Intent(getActivity(), WeiZhangMainActivity.class);
					break;
				default:
					break;
			}
			startActivity(intent);
			// Must come after startActivity so the transition applies to the launch just made.
			getActivity().overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
