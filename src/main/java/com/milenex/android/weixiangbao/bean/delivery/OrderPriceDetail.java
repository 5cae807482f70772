/*
 * Carries four price figures for an order, an overall amount plus receive-order, base and on-time
 * amounts, and passes them through an Android Parcel. Each is stored exactly as set; no method
 * here sums or checks them, so amount need not equal the other three added together.
 */
package com.milenex.android.weixiangbao.bean.delivery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 骑手订单的收入详情
 */
public class OrderPriceDetail implements Parcelable {

  private float amount;
  private float receiveOrderAmount;
  private float baseAmount;
  private float onTimeAmount;

  /**
   * Reads the four floats in the order writeToParcel writes them; since all share one type, a
   * swapped pair would not fail but would silently put, for example, baseAmount into
   * receiveOrderAmount.
   */
  private OrderPriceDetail(Parcel in) {
    amount = in.readFloat();
    receiveOrderAmount = in.readFloat();
    baseAmount = in.readFloat();
    onTimeAmount = in.readFloat();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat(amount);
    dest.writeFloat(receiveOrderAmount);
    dest.writeFloat(baseAmount);
    dest.writeFloat(onTimeAmount);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<OrderPriceDetail> CREATOR = new Creator<OrderPriceDetail>() {
    @Override public OrderPriceDetail createFromParcel(Parcel in) {
      return new OrderPriceDetail(in);
    }

    @Override public OrderPriceDetail[] newArray(int size) {
      return new OrderPriceDetail[size];
    }
  };

  public float getAmount() {
    return amount;
  }

  public void setAmount(float amount) {
    this.amount = amount;
  }

  public float getReceiveOrderAmount() {
    return receiveOrderAmount;
  }

  public void setReceiveOrderAmount(float receiveOrderAmount) {
    this.receiveOrderAmount = receiveOrderAmount;
  }

  public float getBaseAmount() {
    return baseAmount;
  }

  public void setBaseAmount(float baseAmount) {
    this.baseAmount = baseAmount;
  }

  public float getOnTimeAmount() {
    return onTimeAmount;
  }

  public void setOnTimeAmount(float onTimeAmount) {
    this.onTimeAmount = onTimeAmount;
  }
}
