/*
 * Lists vehicles with their binding state, vehicle and trailer numbers, range, length, type and
 * load. Rows are recycled without a holder, so every getView looks up its seven TextViews again.
 */
package com.valtevia.wuliu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.vo.TmsVehicleVO;

import java.util.List;

public class TmsVehicleAdapter extends BaseAdapter {
	/**
	 * Null after the single-argument constructor; setVehicles must supply it before the list asks
	 * for a count.
	 */
	List<TmsVehicleVO> vehicles;
	Context context;

	public TmsVehicleAdapter(Context context) {
		this.context = context;
	}

	public TmsVehicleAdapter(Context context, List<TmsVehicleVO> userVehicleVos) {
		this.context = context;
		this.vehicles = userVehicleVos;
	}

	public void setVehicles(List<TmsVehicleVO> vehicles) {
		this.vehicles = vehicles;
	}

	@Override
	public int getCount() {
		return vehicles.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//view
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.more_mycar_item_list_unit, null);

		}
		// Every field is written on each call, so no value from the recycled row's previous
		// vehicle survives.
		TextView stateView = (TextView) convertView.findViewById(R.id.more_car_status);
		TextView numView = (TextView)convertView.findViewById(R.id.more_car_num);
		TextView numTwoView = (TextView)convertView.findViewById(R.id.more_car_num_two);
		TextView rangeView = (TextView)convertView.findViewById(R.id.more_car_range);
		TextView lengthView = (TextView)convertView.findViewById(R.id.more_car_length);
		TextView typeView = (TextView)convertView.findViewById(R.id.more_car_type);
		TextView loadView = (TextView)convertView.findViewById(R.id.more_car_load);
		//view


		//data
		if(vehicles.get(position).getIsBinding() != null && vehicles.get(position).getIsBinding().equals("yes"))
			stateView.setText("已绑定");
		else
			stateView.setText("未绑定");
		// The null checks pass values through unchanged; a null shows empty text.
		numView.setText(vehicles.get(position).getVehicleNum() == null ? null:vehicles.get(position).getVehicleNum());
		numTwoView.setText(vehicles.get(position).getVehicleTrailersNum() == null?null:vehicles.get(position).getVehicleTrailersNum());
		rangeView.setText(vehicles.get(position).getVehicleRange() == null?null:vehicles.get(position).getVehicleRange());
		// Length and load keep their unit suffix even when null. For example, "9.6" becomes "9.6米"
		// and null shows only "米"; load does the same with "吨".
		lengthView.setText(vehicles.get(position).getVehicleLength() == null?"米":vehicles.get(position).getVehicleLength()+"米");
		typeView.setText(vehicles.get(position).getVehicleType() == null? null:vehicles.get(position).getVehicleType());
		loadView.setText(vehicles.get(position).getVehicleLoad() == null?"吨":vehicles.get(position).getVehicleLoad()+"吨");
		//data

		return convertView;
	}
}
