/*
 * Builds TmsOrderListVO instances and empty arrays for Android's Parcel unmarshalling, through the
 * protected Parcel constructor.
 */
package com.valtevia.wuliu.vo;

import android.os.Parcel;
import android.os.Parcelable;

class TmsOrderListVOCreator implements Parcelable.Creator<TmsOrderListVO> {
  @Override
  public TmsOrderListVO createFromParcel(Parcel source) {
    return new TmsOrderListVO(source);
  }

  @Override
  public TmsOrderListVO[] newArray(int size) {
    return new TmsOrderListVO[size];
  }

}
