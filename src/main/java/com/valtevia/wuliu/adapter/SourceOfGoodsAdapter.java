/*
 * Lists freight orders as recycled rows and opens an order's detail screen on tap. getView
 * inflates a row once and caches its views in a ViewHolder kept as the row's tag. On reuse it
 * clears that holder with resetHolder before binding the current order. Binding writes the order's
 * fields into the text views and the holder's strings, and picks one of three states for the
 * action button. Each tap handler reads the holder when tapped, so the detail screen gets the
 * shown text and holder strings, not the order object.
 */
package com.valtevia.wuliu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.activity.SourceOfGoodsDetailActivity;
import com.valtevia.wuliu.vo.TmsOrderVO;

import java.text.DecimalFormat;
import java.util.List;

public class SourceOfGoodsAdapter extends BaseAdapter {
	/**
	 * Must be an Activity for taps to work, because the tap handler casts it to start the detail
	 * screen for a result.
	 */
	Context context;

	/**
	 * The one-argument constructor leaves this unset, so setOrders must run before the list asks
	 * for a count.
	 */
	List<TmsOrderVO> orders;

	String sourceTag;

	public SourceOfGoodsAdapter(Context context){
		this.context = context;
	}

	public SourceOfGoodsAdapter(Context context,String source,List<TmsOrderVO> orders) {
		this.context = context;
		this.orders = orders;
		this.sourceTag = source;
	}

	/**
	 * Swaps only the reference. The caller must call notifyDataSetChanged for rows to show the new
	 * orders.
	 */
	public void setOrders(List<TmsOrderVO> orders) {
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Clears a recycled row so nothing from its previous order remains. getView sets some views
	 * only in certain branches, e.g. exceptLength is written only when the length is present and
	 * is not "30-10000".
	 */
	private void resetHolder(ViewHolder holder){
		holder.weightUnit.setText("");
		holder.goodsName.setText("");
		holder.goodsOrigin.setText("");
		holder.goodsDestination.setText("");
		holder.exceptLength.setText("");
		holder.exceptLengthUnit.setText("米");
		holder.exceptType.setText("");
		holder.shipDtPlan.setText("");
		holder.goodsWeight.setText("");
		holder.expectFreight.setText("");
		holder.flagIcon.setVisibility(View.VISIBLE);
		holder.fireButton.setOnClickListener(null);
		holder.fireText.setText("抢单");
		holder.orderId = "";
		holder.isPlaced = "";
		holder.isSendCar = "";
		holder.customerName = "";
		holder.expiryDays = "";
		holder.remark = "";
		holder.customerPhoneNum = "";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates a new row with no parent and saves its holder as the view's tag, so later reuse
		// skips the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.source_of_goods_unit, null);// 初始化item_viewa
			holder = new ViewHolder();
			holder.goodsName = (TextView)convertView.findViewById(R.id.goods_name);
			holder.goodsOrigin = (TextView)convertView.findViewById(R.id.goods_origin);
			holder.goodsDestination = (TextView)convertView.findViewById(R.id.goods_destination);
			holder.exceptLength = (TextView)convertView.findViewById(R.id.except_length);
			holder.exceptLengthUnit = (TextView)convertView.findViewById(R.id.except_length_unit);
			holder.exceptType = (TextView)convertView.findViewById(R.id.except_type);
			holder.shipDtPlan = (TextView)convertView.findViewById(R.id.ship_dt_plan);
			holder.goodsWeight = (TextView)convertView.findViewById(R.id.goods_weight);
			holder.weightUnit = (TextView)convertView.findViewById(R.id.weight_unit);
			holder.fireButton = convertView.findViewById(R.id.fire);
			holder.fireText = (TextView)convertView.findViewById(R.id.fireText);
			holder.expectFreight = (TextView)convertView.findViewById(R.id.expect_freight);
			holder.flagIcon = (ImageView)convertView.findViewById(R.id.shu);
			// Starts these two as null. resetHolder leaves them alone, but binding below
			// overwrites both on every call.
			holder.placeOffer = null;
			holder.placeRemark = null;
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
			resetHolder(holder);
		}
		holder.weightUnit.setText(orders.get(position).getGoodsUnit());
		String goodsName = orders.get(position).getGoodsName();
		// Names longer than five characters are cut to the first five, e.g. a seven-character name
		// shows only its first five. A missing name shows nothing.
		holder.goodsName.setText(goodsName!=null&&goodsName.length()>5?goodsName.substring(0, 5):goodsName);
		holder.goodsOrigin.setText(orders.get(position).getOrigin());
		holder.goodsDestination.setText(orders.get(position).getDestination());
		// 车型
		String exceptType = orders.get(position).getExpectVehicleType();
		// 车长
		String exceptLengthUnit = orders.get(position).getExpectVehicleLength();
		// A missing vehicle type shows "车型不限" instead of a value.
		if (exceptType == null) {
			holder.exceptType.setText("车型不限");
		} else {
			holder.exceptType.setText(exceptType);
		}
		// With no length, the unit view carries the whole "车长不限" text, and exceptLength stays
		// empty from the reset.
		if (exceptLengthUnit == null) {
			holder.exceptLengthUnit.setText("车长不限");
			// 车长为空的时候匹配文字颜色
			holder.exceptLengthUnit.setTextColor(holder.exceptType
					.getTextColors());
		} else {
			// Only the exact value "30-10000" shows "30米以上". That text goes in the unit view and
			// leaves exceptLength empty.
			if (exceptLengthUnit.equals("30-10000")) {
				holder.exceptLengthUnit.setText("30米以上");
			} else {
				// A length over 12 characters keeps its first 11 plus "...", so a 15-character
				// value shows 11 characters and the ellipsis. A value of exactly 12 shows in full.
				holder.exceptLength.setText(exceptLengthUnit.length()>12?exceptLengthUnit.substring(0, 11)+"...":exceptLengthUnit);
				holder.exceptLengthUnit.setText("米");
			}
		}
		// 发货时间 如果为空显示待定 不限也显示待定
		String shipDtPlan = orders.get(position).getShipDtPlan();
		holder.shipDtPlan.setText((shipDtPlan == null || shipDtPlan
				.equals("不限")) ? "待定" : orders.get(position).getShipDtPlan());
		// Pattern "0" drops decimals with rounding, e.g. a weight of 12.6 shows as "13". A null
		// weight shows empty.
		DecimalFormat df = new DecimalFormat("0");
		holder.goodsWeight.setText(orders.get(position).getGoodsWeight()==null?"":df.format(orders.get(position).getGoodsWeight()));

		// A null freight shows "面议". Otherwise "元" follows the formatted amount, e.g. 850.0
		// becomes "850元".
		holder.expectFreight.setText(orders.get(position).getExpectFreight() == null ? "面议"
				: df.format(orders.get(position).getExpectFreight()) + "元");
		// The flag icon shows only when the order's tag is exactly "1". Null or any other value
		// hides it.
		if (orders.get(position).getTag() == null
				|| !orders.get(position).getTag().equals("1")) {
			holder.flagIcon.setVisibility(View.GONE);
		} else {
			holder.flagIcon.setVisibility(View.VISIBLE);
		}
		// Concatenating with an empty string stores the id in its string form.
		holder.orderId = orders.get(position).getOrderId() + "";
		holder.isPlaced = orders.get(position).getIsPlace();
		holder.isSendCar = orders.get(position).getIsSendCar();
		Log.e("position is place", "position:"+position+","+ holder.isPlaced);
		// The checks run in order, so a sent-car value of "yes" wins over placement. An order that
		// is both placed ("1") and sent therefore shows "已派车". Both taken states grey the button
		// and open the detail with flag 0. Only an open order gets the green button and flag 1.
		if(orders.get(position).getIsSendCar()!=null&&orders.get(position).getIsSendCar().equals("yes")){
			holder.fireText.setText("已派车");
			holder.fireText.setTextColor(Color.WHITE);
			holder.fireButton.setBackgroundColor(Color.parseColor("#d7d7d7"));//灰色
			holder.fireButton.setOnClickListener(new DetailClickListener(
					holder, 0));
			Log.e("Fire", "已派车");
		}else if(orders.get(position).getIsPlace()!=null&&orders.get(position).getIsPlace().equals("1")){
				holder.fireText.setText("已抢");
				holder.fireText.setTextColor(Color.WHITE);
				holder.fireButton.setBackgroundColor(Color.parseColor("#d7d7d7"));//灰色
				holder.fireButton.setOnClickListener(new DetailClickListener(holder, 0));
				
				Log.e("Fire", "已抢");
		}else{
			Log.e("Fire", "抢单");
			holder.fireText.setText("抢单");
			holder.fireText.setTextColor(Color.WHITE);
			holder.fireButton.setBackgroundColor(Color.parseColor("#76bc55"));
			holder.fireButton.setOnClickListener(new DetailClickListener(
					holder, 1));
		}
		// The row does not show these strings. They are held only so the tap handler can pass them
		// to the detail screen.
		holder.remark = orders.get(position).getRemark();
		holder.customerName = orders.get(position).getCustomerName();
		holder.expiryDays = orders.get(position).getExpiryDays();
		holder.customerPhoneNum = orders.get(position).getCustomerPhoneNum();
		holder.placeOffer = orders.get(position).getPlaceOffer();
		holder.placeRemark = orders.get(position).getPlaceRemark();
		// Tapping anywhere on the row also opens the detail, always with flag 0.
		convertView.setOnClickListener(new DetailClickListener(holder, 0));

		return convertView;
	}

	/**
	 * Caches a row's views plus the order values the tap handler passes on. Listeners hold this
	 * object, not a copy, so they read the values of the latest bind.
	 */
	public static final class ViewHolder {
		TextView goodsName;
		TextView goodsOrigin;
		TextView goodsDestination;
		TextView exceptLength;
		TextView exceptLengthUnit;
		TextView exceptType;
		TextView shipDtPlan;
		TextView goodsWeight;
		TextView weightUnit;
		TextView expectFreight;
		ImageView flagIcon;
		View fireButton;
		TextView fireText;

		String orderId;
		String isPlaced;
		String isSendCar;
		String customerName;
		String expiryDays;
		String remark;
		String customerPhoneNum;
		String placeOffer;
		String placeRemark;
	}

	// 跳转详细货源
	class DetailClickListener implements View.OnClickListener {
		ViewHolder holder;
		private int position;
		/**
		 * Set to 1 only by an open order's action button and to 0 by every other tap. It travels
		 * as the "flag" extra.
		 */
		private int flag = 0;

		public DetailClickListener(ViewHolder holder,
				int flag) {
			this.holder = holder;
			this.flag = flag;
		}

		@Override
		public void onClick(View v) {
			// Reads every extra from the holder at tap time. Text extras carry what the row shows,
			// including substitutes such as "待定" or a name cut to five characters. The detail
			// starts from the activity context with request code 1000.
			Intent intent = new Intent(context,
					SourceOfGoodsDetailActivity.class);

			intent.putExtra("flag", flag);
			intent.putExtra("goodsName", holder.goodsName.getText().toString());
			intent.putExtra("goodsOrigin", holder.goodsOrigin.getText()
					.toString());
			intent.putExtra("goodsDestination", holder.goodsDestination
					.getText().toString());
			intent.putExtra("except_length", holder.exceptLength.getText()
					.toString());
			intent.putExtra("except_length_unit", holder.exceptLengthUnit
					.getText().toString());
			intent.putExtra("except_type",
					holder.exceptType.getText().toString());
			intent.putExtra("shipDtPlan", holder.shipDtPlan.getText()
					.toString());
			intent.putExtra("goodsWeight", holder.goodsWeight.getText()
					.toString());
			intent.putExtra("weightUnit", holder.weightUnit.getText()
					.toString());
			intent.putExtra("expect_freight", holder.expectFreight.getText()
					.toString());
			Log.e("POSITION", "" + position);
			intent.putExtra("orderId", holder.orderId);
			intent.putExtra("position", position);
			intent.putExtra("remark", holder.remark);
			intent.putExtra("expiryDays", holder.expiryDays);
			intent.putExtra("customerName", holder.customerName);
			intent.putExtra("customerPhoneNum", holder.customerPhoneNum);
			intent.putExtra("isPlaced", holder.isPlaced);
			intent.putExtra("isSendCar", holder.isSendCar);
			intent.putExtra("place_offer", holder.placeOffer);
			intent.putExtra("place_remark",	holder.placeRemark);
			Log.e("extra", holder.goodsName.getText().toString() + "叮咚");
			Log.e("extra", holder.goodsOrigin.getText().toString() + "叮咚");
			Log.e("extra",
					holder.goodsDestination.getText().toString() + "叮咚");
			Log.e("extra", holder.exceptLength.getText().toString() + "叮咚");
			Log.e("extra", holder.exceptType.getText().toString() + "叮咚");
			Log.e("extra", holder.shipDtPlan.getText().toString() + "叮咚");
			Log.e("extra", holder.goodsWeight.getText().toString() + "叮咚");
			Log.e("extra", holder.weightUnit.getText().toString() + "叮咚");
			Log.e("extra", holder.expectFreight.getText().toString() + "叮咚");
			Log.e("extra", holder.remark + "叮咚");
			Log.e("extra", holder.customerName + "叮咚");
			Log.e("extra", holder.customerPhoneNum + "叮咚");
			Log.e("extra", holder.expiryDays + "叮咚");
			((Activity)context).startActivityForResult(intent, 1000);
		}
	}
}
