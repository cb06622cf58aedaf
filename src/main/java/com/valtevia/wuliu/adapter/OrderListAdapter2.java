/*
 * Binds a list of TmsOrderVO orders to recycled rows of the source_of_goods_unit_fired layout.
 * getView inflates a row once, caches its child views in a ViewHolder stored as the view's tag,
 * and on reuse calls resetHolder before filling each field from the order at that position. A row
 * hides its jian block when there is no quantity and its place_offer block when there is no offer,
 * and takes its status text from isSendCar and isOver. The constructor and setOrders keep the list
 * passed in, so clearOrders empties that same list object.
 */
package com.valtevia.wuliu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.vo.TmsOrderVO;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListAdapter2
  extends BaseAdapter
{
  Context context;
  String label;
  /**
   * Null after the one-argument constructor; getCount, getItem, getView and clearOrders need it
   * set through setOrders or the three-argument constructor first.
   */
  List<TmsOrderVO> orders;
  
  public OrderListAdapter2(Context context)
  {
    this.context = context;
  }
  
  public OrderListAdapter2(Context context, String label, List<TmsOrderVO> orders)
  {
    this.context = context;
    this.orders = orders;
    this.label = label;
  }
  
  /**
   * Rows are recycled, so the previous order's text is cleared first. jianLayout and
   * placeOfferLayout are made VISIBLE again because getView may have set them GONE for an
   * earlier order.
   */
  private void resetHolder(ViewHolder holder)
  {
    holder.weightUnit.setText("");
    holder.goodsName.setText("");
    holder.origin.setText("");
    holder.destination.setText("");
    holder.weight.setText("");
    holder.quantity.setText("");
    holder.firedTime.setText("");
    holder.orderStatus.setText("");
    holder.firedPrice.setText("");
    holder.jianLayout.setVisibility(View.VISIBLE);
    holder.placeOfferLayout.setVisibility(View.VISIBLE);
  }
  
  /**
   * Empties the list in place and then notifies, so the list view redraws with no rows.
   */
  public void clearOrders()
  {
    this.orders.clear();
    notifyDataSetChanged();
  }
  
  public int getCount()
  {
    return this.orders.size();
  }
  
  public Object getItem(int position)
  {
    return this.orders.get(position);
  }
  
  /**
   * The row id is simply the position, so ids shift when orders are removed.
   */
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.source_of_goods_unit_fired, null);
      holder = new ViewHolder();
      holder.goodsName = ((TextView)convertView.findViewById(R.id.goods_name));
      holder.origin = ((TextView)convertView.findViewById(R.id.goods_origin));
      holder.destination = ((TextView)convertView.findViewById(R.id.goods_destination));
      holder.weight = ((TextView)convertView.findViewById(R.id.goods_weight));
      holder.weightUnit = ((TextView)convertView.findViewById(R.id.weight_unit));
      holder.firedTime = ((TextView)convertView.findViewById(R.id.fired_time));
      holder.quantity = ((TextView)convertView.findViewById(R.id.goods_quantity));
      holder.orderStatus = ((TextView)convertView.findViewById(R.id.order_status));
      holder.jianLayout = ((LinearLayout)convertView.findViewById(R.id.jian));
      holder.firedPrice = ((TextView)convertView.findViewById(R.id.fired_price));
      holder.placeOfferLayout = ((LinearLayout)convertView.findViewById(R.id.place_offer));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
      // Some fields below are written only on certain paths, such as quantity and status, so the
      // previous order's values must be cleared before binding.
      resetHolder(holder);
    }
    holder.weightUnit.setText(this.orders.get(position).getGoodsUnit());
    String goodsName = this.orders.get(position).getGoodsName();
    // The goods name is cut to 5 characters, e.g. "ABCDEFG" becomes "ABCDE". A null name shows
    // nothing.
    holder.goodsName.setText(goodsName != null && goodsName.length() > 5 ? goodsName.substring(0, 5) : goodsName);
    holder.origin.setText(this.orders.get(position).getOrigin());
    holder.destination.setText(this.orders.get(position).getDestination());
    // The "0" pattern prints no decimals, so a weight of 12.6 shows as 13.
    DecimalFormat decimalFormat = new DecimalFormat("0");
    holder.weight.setText(this.orders.get(position).getGoodsWeight() == null ? "" : decimalFormat.format(this.orders.get(position).getGoodsWeight()));
    // A null or zero quantity hides the whole jian block instead of showing 0.
    if ((this.orders.get(position).getGoodsQuantity() != null) && (this.orders.get(position).getGoodsQuantity().intValue() != 0)) {
      holder.quantity.setText(decimalFormat.format(this.orders.get(position).getGoodsQuantity()));
    } else {
      holder.jianLayout.setVisibility(View.GONE);
    }
    if (this.orders.get(position).getPlaceOffer() == null) {
      holder.placeOfferLayout.setVisibility(View.GONE);
    } else {
      holder.firedPrice.setText(String.valueOf(this.orders.get(position).getPlaceOffer()));
    }
    // Only an isSendCar of "yes" looks at isOver: "0" and "2" give the same text, "1" gives
    // another, and any other value or null leaves the status unset. Any other isSendCar, including
    // null, gets a third text.
    if ((this.orders.get(position).getIsSendCar() != null) && (this.orders.get(position).getIsSendCar().equals("yes")))
    {
      String isOver = this.orders.get(position).getIsOver();
      if (isOver != null) {
        if (isOver.equals("0")) {
          holder.orderStatus.setText("结束");
        } else if (isOver.equals("1")) {
          holder.orderStatus.setText("已派车");
        } else if (isOver.equals("2")) {
          holder.orderStatus.setText("结束");
        }
      }
    }
    else
    {
      holder.orderStatus.setText("已抢");
    }
    holder.firedTime.setText(this.orders.get(position).getFiredTime());
    return convertView;
  }
  
  /**
   * Swaps in the new list without calling notifyDataSetChanged, so the rows change only when the
   * caller notifies.
   */
  public void setOrders(List<TmsOrderVO> orders)
  {
    this.orders = orders;
  }
  
  /**
   * Holds one row's child views, looked up once per inflated row so that later binds can skip
   * findViewById.
   */
  public static final class ViewHolder
  {
    public TextView quantity;
    TextView destination;
    TextView firedPrice;
    TextView firedTime;
    TextView goodsName;
    LinearLayout jianLayout;
    TextView orderStatus;
    TextView origin;
    LinearLayout placeOfferLayout;
    TextView weight;
    TextView weightUnit;
  }
}
