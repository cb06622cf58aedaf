/*
 * Lists transport orders for one status tab and drives the unload action. getView fills each row
 * and makes the adapter itself the listener of the unload button, storing the row position in the
 * button's tag. onClick opens a DisChargeFragment for an in-transit order and records that
 * position. When the dialog reports back through onStatusChanged, the recorded order is switched
 * to unloaded (5) and the list is redrawn, which restyles that row.
 */
package com.valtevia.wuliu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.fragment.DisChargeFragment;
import com.valtevia.wuliu.util.DateUtils2;
import com.valtevia.wuliu.util.ToastUtils;
import com.valtevia.wuliu.vo.TmsOrderListVO;

import java.util.List;

public class OrderListAdapter extends BaseAdapter implements View.OnClickListener,DisChargeFragment.DisChargeCallback{

	private final static String TAG = OrderListAdapter.class.getSimpleName();
	/**
	 * The caller's list is held by reference. The single-argument constructor leaves it null, so
	 * setOrders must run before the list asks for a count.
	 */
	private List<TmsOrderListVO> orders;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Status of the tab this list belongs to; it is passed to the unload dialog as orderStatus.
	 */
	private int orderStatus;
	/**
	 * Overwritten by every getView call, so it holds the last row bound, not a selected one.
	 */
	private TmsOrderListVO order;
	private Fragment fragment;
	/**
	 * Row of the last unload-button tap, or -1 before any tap. onStatusChanged applies to this
	 * row.
	 */
	private int pendingPosition = -1;
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	public OrderListAdapter(Context context,List<TmsOrderListVO> orders,Fragment fragment,int status) {
		this.context = context;
		this.orders = orders;
		this.inflater = LayoutInflater.from(context);
		this.fragment = fragment;
		this.orderStatus = status;
	}
	
	public OrderListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setOrders(List<TmsOrderListVO> orders) {
		this.orders = orders;
	}

	public TmsOrderListVO getOrder(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<TmsOrderListVO> getOrders(){
		return orders;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new OrderViewHolder();
			convertView = inflater.inflate(R.layout.order_list_item, null);
			viewHolder.dateView = (TextView)convertView.findViewById(R.id.tv_order_date);
			viewHolder.statusView = (TextView)convertView.findViewById(R.id.tv_order_status);
			viewHolder.originView = (TextView)convertView.findViewById(R.id.tv_origin);
			viewHolder.destinationView = (TextView)convertView.findViewById(R.id.tv_destination);
			viewHolder.goodsNameView = (TextView)convertView.findViewById(R.id.tv_goods_name);
			viewHolder.goodsWeightView = (TextView)convertView.findViewById(R.id.tv_goods_weight);
			viewHolder.chargeUnitView = (TextView)convertView.findViewById(R.id.tv_charge_unit);
			viewHolder.weightBarView=(TextView) convertView.findViewById(R.id.tv_weight_vertical_bar);
			viewHolder.goodsQuantityView = (TextView)convertView.findViewById(R.id.tv_goods_quantity);
			viewHolder.quantityUnitView = (TextView)convertView.findViewById(R.id.tv_goods_quantity_unit);
			viewHolder.imgQuantityView = (TextView)convertView.findViewById(R.id.tv_img_quantity);
			viewHolder.dischargeButton = (Button)convertView.findViewById(R.id.btn_discharge);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (OrderViewHolder)convertView.getTag();
		}
		
		
		order = getOrder(position);
		Log.i(TAG, order.getOrder_status()+"");
		viewHolder.dateView.setText(DateUtils2.formatDate(order.getCreate_dt() , "yyyy-MM-dd HH:mm"));
		applyStatusStyle(viewHolder, order);
		
		// trim is called on origin, destination and goods name, so each must be non-null.
		viewHolder.originView.setText(order.getOrigin().trim());
		viewHolder.destinationView.setText(order.getDestination().trim());
		viewHolder.goodsNameView.setText(order.getGoods_name().trim());
		viewHolder.goodsWeightView.setText(order.getGoods_weight()+"");
		viewHolder.chargeUnitView.setText(order.getCharge_unit());
		viewHolder.dischargeButton.setOnClickListener(this);
		// The position tag is rewritten on every bind because recycled rows move between
		// positions.
		viewHolder.dischargeButton.setTag(position);
		// Visibility is set in both branches because a recycled row may carry the other state. A
		// quantity of zero or less hides the quantity, separator and unit.
		if (order.getGoods_quantity()>0) {
			viewHolder.weightBarView.setVisibility(View.VISIBLE);
			viewHolder.goodsQuantityView.setVisibility(View.VISIBLE);
			viewHolder.goodsQuantityView.setText(order.getGoods_quantity()+"");
			viewHolder.quantityUnitView.setVisibility(View.VISIBLE);
		}else {
			viewHolder.weightBarView.setVisibility(View.GONE);
			viewHolder.goodsQuantityView.setVisibility(View.GONE);
			viewHolder.quantityUnitView.setVisibility(View.GONE);
		}
		showReceiptCount(viewHolder, order);
		return convertView;
	}

	private void applyStatusStyle(OrderViewHolder viewHolder,TmsOrderListVO order) {
		// Statuses 2, 3 and 5 use orange text, each with its own button image. Any other status,
		// including 4, gets grey text and the cancelled image.
		if(order.getOrder_status() == 2){
			viewHolder.statusView.setText(order.getOrder_status_name());
			viewHolder.statusView.setTextColor(Color.parseColor("#ff8200"));
			viewHolder.dischargeButton.setBackgroundResource(R.drawable.order_discharge);
		}else if (order.getOrder_status() == 3) 
		{
			viewHolder.statusView.setText(order.getOrder_status_name());
			viewHolder.statusView.setTextColor(Color.parseColor("#ff8200"));
			viewHolder.dischargeButton.setBackgroundResource(R.drawable.order_deal_over);
		}else if(order.getOrder_status() == 5){
			viewHolder.statusView.setText(order.getOrder_status_name());
			viewHolder.statusView.setTextColor(Color.parseColor("#ff8200"));
			viewHolder.dischargeButton.setBackgroundResource(R.drawable.order_discharge_hover);
		}
		else{
			viewHolder.statusView.setText(order.getOrder_status_name());
			viewHolder.statusView.setTextColor(Color.parseColor("#898989"));
			viewHolder.dischargeButton.setBackgroundResource(R.drawable.order_deal_cancle);
		}
	}
	
	static class OrderViewHolder{
		TextView dateView;
		TextView statusView;
		TextView originView;
		TextView destinationView;
		TextView goodsNameView;
		TextView goodsWeightView;
		TextView chargeUnitView;
		TextView goodsQuantityView;
		TextView quantityUnitView;
		TextView weightBarView;
		TextView imgQuantityView;
		Button dischargeButton;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		int position = (Integer)v.getTag();
		TmsOrderListVO order = new TmsOrderListVO();
		switch (id) {
			case R.id.btn_discharge: //卸货
				// Recorded before the status checks, so even a refused tap moves the pending row.
				pendingPosition = position;
				order = getOrder(position);
				if(order.getOrder_status() == 3){//已完成
					ToastUtils.showShort(context, "运单已完成");
					return;
				}else if (order.getOrder_status()==4) {//已取消
					ToastUtils.showShort(context, "运单已取消");
					return;
				}else if (order.getOrder_status()==5) {//已卸货
					ToastUtils.showShort(context, "运单已卸货");
					return;
				}else {
					// Only an in-transit order (2) opens the dialog. Statuses outside 2 to 5 fall
					// through with no feedback.
					if(order.getOrder_status() == 2){//运输中
						DisChargeFragment dischargeFragment= new DisChargeFragment();
						Bundle args = new Bundle();
						// The dialog receives the order as a parcel plus this tab's status, and it
						// reports back to this adapter.
						args.putParcelable("order",order);
						args.putInt("orderStatus",orderStatus);
						dischargeFragment.setArguments(args);
						dischargeFragment.setListener(this);
						// Shown through the host fragment's FragmentManager, so this path needs
						// the four-argument constructor with a non-null fragment.
						dischargeFragment.show(fragment.getFragmentManager(),"d");
					}
				}
				break;
	
			default:
				break;
		}
	}
	
	/**
	 * Counts receipts 1 to 5 present, up to 5.
	 */
	private void showReceiptCount(OrderViewHolder viewHolder, TmsOrderListVO order) {
		// Whitespace-only values count as absent. For example, receipt1 "a.jpg", receipt2 "  " and
		// the rest null give 1.
		int count = 0;
		if (order.getElec_receipt1()!=null&&!order.getElec_receipt1().trim().equals("")) {
			count++;
		}
		if (order.getElec_receipt2()!=null&&!order.getElec_receipt2().trim().equals("")) {
			count++;
		}
		if (order.getElec_receipt3()!=null&&!order.getElec_receipt3().trim().equals("")) {
			count++;
		}
		if (order.getElec_receipt4()!=null&&!order.getElec_receipt4().trim().equals("")) {
			count++;
		}
		if (order.getElec_receipt5()!=null&&!order.getElec_receipt5().trim().equals("")) {
			count++;
		}
		viewHolder.imgQuantityView.setText(count+"");
	}

	@Override
	public void onStatusChanged(int position) {
		if (pendingPosition != -1) {
			// The update targets pendingPosition. Status 5 with its name makes the row orange with
			// the unloaded button image once notifyDataSetChanged redraws.
			getOrder(pendingPosition).setOrder_status_name("已卸货");
			getOrder(pendingPosition).setOrder_status(5);
			notifyDataSetChanged();
		}
	}
}
