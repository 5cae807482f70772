/*
 * Holds the pay type and pay status for an added tip and passes them through an Android Parcel;
 * both are plain int codes that are not interpreted here.
 */
package com.milenex.android.weixiangbao.bean.delivery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加小费信息
 */
public class SendingMore implements Parcelable {

  private int payType;
  private int payStatus;

  /**
   * Reads payType then payStatus, matching writeToParcel; both are ints, so swapping one side
   * would not fail but would exchange the two values.
   */
  private SendingMore(Parcel in) {
    payType = in.readInt();
    payStatus = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(payType);
    dest.writeInt(payStatus);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<SendingMore> CREATOR = new Creator<SendingMore>() {
    @Override public SendingMore createFromParcel(Parcel in) {
      return new SendingMore(in);
    }

    @Override public SendingMore[] newArray(int size) {
      return new SendingMore[size];
    }
  };

  public int getPayType() {
    return payType;
  }

  public void setPayType(int payType) {
    this.payType = payType;
  }

  public int getPayStatus() {
    return payStatus;
  }

  public void setPayStatus(int payStatus) {
    this.payStatus = payStatus;
  }
}
