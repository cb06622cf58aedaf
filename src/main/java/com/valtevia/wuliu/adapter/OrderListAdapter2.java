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

/**
 * Shows grabbed orders as list rows. The list is the caller's own list, not a copy, so edits made
 * by the caller show after notifyDataSetChanged().
 */
public class OrderListAdapter2
  extends BaseAdapter
{
  Context context;
  String label;
  List<TmsOrderVO> orders;
  
  /**
   * Leaves orders null, so setOrders must be called before the list asks for getCount.
   */
  public OrderListAdapter2(Context paramContext)
  {
    this.context = paramContext;
  }
  
  public OrderListAdapter2(Context paramContext, String paramString, List<TmsOrderVO> paramList)
  {
    this.context = paramContext;
    this.orders = paramList;
    this.label = paramString;
  }
  
  /**
   * Rows are recycled, so the previous order's text is cleared first. jianLayout and
   * placeOfferLayout are made VISIBLE (0) again because getView may have set them GONE (8) for an
   * earlier order.
   */
  private void resetHolder(ViewHolder paramViewHolder)
  {
    paramViewHolder.weightUnit.setText("");
    paramViewHolder.goodsName.setText("");
    paramViewHolder.origin.setText("");
    paramViewHolder.destination.setText("");
    paramViewHolder.weight.setText("");
    paramViewHolder.quantity.setText("");
    paramViewHolder.firedTime.setText("");
    paramViewHolder.orderStatus.setText("");
    paramViewHolder.firedPrice.setText("");
    paramViewHolder.jianLayout.setVisibility(0);
    paramViewHolder.placeOfferLayout.setVisibility(0);
  }
  
  /**
   * Empties the list passed in by the caller in place, then redraws.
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
  
  public Object getItem(int paramInt)
  {
    return this.orders.get(paramInt);
  }
  
  /**
   * The id is just the row position, so it changes whenever rows shift.
   */
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ViewHolder localViewHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.source_of_goods_unit_fired, null);
      localViewHolder = new ViewHolder();
      localViewHolder.goodsName = ((TextView)paramView.findViewById(R.id.goods_name));
      localViewHolder.origin = ((TextView)paramView.findViewById(R.id.goods_origin));
      localViewHolder.destination = ((TextView)paramView.findViewById(R.id.goods_destination));
      localViewHolder.weight = ((TextView)paramView.findViewById(R.id.goods_weight));
      localViewHolder.weightUnit = ((TextView)paramView.findViewById(R.id.weight_unit));
      localViewHolder.firedTime = ((TextView)paramView.findViewById(R.id.fired_time));
      localViewHolder.quantity = ((TextView)paramView.findViewById(R.id.goods_quantity));
      localViewHolder.orderStatus = ((TextView)paramView.findViewById(R.id.order_status));
      localViewHolder.jianLayout = ((LinearLayout)paramView.findViewById(R.id.jian));
      localViewHolder.firedPrice = ((TextView)paramView.findViewById(R.id.fired_price));
      localViewHolder.placeOfferLayout = ((LinearLayout)paramView.findViewById(R.id.place_offer));
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (ViewHolder)paramView.getTag();
      resetHolder(localViewHolder);
    }
    localViewHolder.weightUnit.setText(this.orders.get(paramInt).getGoodsUnit());
    String goodsName = this.orders.get(paramInt).getGoodsName();
    // The goods name is cut to 5 characters, e.g. "ABCDEFG" becomes "ABCDE". A null name shows
    // nothing.
    localViewHolder.goodsName.setText(goodsName != null && goodsName.length() > 5 ? goodsName.substring(0, 5) : goodsName);
    localViewHolder.origin.setText(this.orders.get(paramInt).getOrigin());
    localViewHolder.destination.setText(this.orders.get(paramInt).getDestination());
    // Pattern "0" prints whole numbers only, e.g. 12.6 becomes "13".
    DecimalFormat localDecimalFormat = new DecimalFormat("0");
    localViewHolder.weight.setText(this.orders.get(paramInt).getGoodsWeight() == null ? "" : localDecimalFormat.format(this.orders.get(paramInt).getGoodsWeight()));
    // When the quantity is null or 0, the whole piece-count block is hidden instead of showing
    // "0".
    if ((this.orders.get(paramInt).getGoodsQuantity() != null) && (this.orders.get(paramInt).getGoodsQuantity().intValue() != 0)) {
      localViewHolder.quantity.setText(localDecimalFormat.format(this.orders.get(paramInt).getGoodsQuantity()));
    } else {
      localViewHolder.jianLayout.setVisibility(8);
    }
    if (this.orders.get(paramInt).getPlaceOffer() == null) {
      localViewHolder.placeOfferLayout.setVisibility(8);
    } else {
      localViewHolder.firedPrice.setText(String.valueOf(this.orders.get(paramInt).getPlaceOffer()));
    }
    // For dispatched orders, isOver "0" and "2" both show "结束" and "1" shows "已派车". Any other
    // value leaves the status blank, because resetHolder cleared it. Orders that are not
    // dispatched show "已抢".
    if ((this.orders.get(paramInt).getIsSendCar() != null) && (this.orders.get(paramInt).getIsSendCar().equals("yes")))
    {
      String str2 = this.orders.get(paramInt).getIsOver();
      if (str2 != null) {
        if (str2.equals("0")) {
          localViewHolder.orderStatus.setText("结束");
        } else if (str2.equals("1")) {
          localViewHolder.orderStatus.setText("已派车");
        } else if (str2.equals("2")) {
          localViewHolder.orderStatus.setText("结束");
        }
      }
    }
    else
    {
      localViewHolder.orderStatus.setText("已抢");
    }
    localViewHolder.firedTime.setText(this.orders.get(paramInt).getFiredTime());
    return paramView;
  }
  
  public void setOrders(List<TmsOrderVO> paramList)
  {
    this.orders = paramList;
  }
  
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
