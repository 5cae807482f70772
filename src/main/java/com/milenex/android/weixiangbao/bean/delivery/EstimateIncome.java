/*
 * Carries an estimated income as a float price and a string time, and passes them through an
 * Android Parcel; only CREATOR can build one, through the private Parcel constructor.
 */
package com.milenex.android.weixiangbao.bean.delivery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 骑手预计收入
 */
public class EstimateIncome implements Parcelable {

  private float price;
  private String time;

  /**
   * Reads price then time, matching writeToParcel; changing the order on one side without the
   * other misreads both values.
   */
  private EstimateIncome(Parcel in) {
    price = in.readFloat();
    time = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat(price);
    dest.writeString(time);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<EstimateIncome> CREATOR = new Creator<EstimateIncome>() {
    @Override public EstimateIncome createFromParcel(Parcel in) {
      return new EstimateIncome(in);
    }

    @Override public EstimateIncome[] newArray(int size) {
      return new EstimateIncome[size];
    }
  };

  public float getPrice() {
    return price;
  }

  public void setPrice(float price) {
    this.price = price;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }
}
