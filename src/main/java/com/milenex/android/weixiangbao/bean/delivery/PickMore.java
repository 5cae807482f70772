/*
 * Holds the details of an added order (pay status, distance, estimated time and pay type) and
 * passes them through an Android Parcel. Both int codes are stored as given; their values are not
 * interpreted here.
 */
package com.milenex.android.weixiangbao.bean.delivery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加单信息
 */
public class PickMore implements Parcelable {

  private int payStatus;
  private String distance;
  private String estimatedTime;
  private int payType;

  /**
   * Reads int, string, string, int in the order writeToParcel writes them. Here payStatus comes
   * before payType, the opposite of SendingMore, so code copied between the two needs care.
   */
  private PickMore(Parcel in) {
    payStatus = in.readInt();
    distance = in.readString();
    estimatedTime = in.readString();
    payType = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(payStatus);
    dest.writeString(distance);
    dest.writeString(estimatedTime);
    dest.writeInt(payType);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<PickMore> CREATOR = new Creator<PickMore>() {
    @Override public PickMore createFromParcel(Parcel in) {
      return new PickMore(in);
    }

    @Override public PickMore[] newArray(int size) {
      return new PickMore[size];
    }
  };

  public int getPayStatus() {
    return payStatus;
  }

  public void setPayStatus(int payStatus) {
    this.payStatus = payStatus;
  }

  public String getDistance() {
    return distance;
  }

  public void setDistance(String distance) {
    this.distance = distance;
  }

  public String getEstimatedTime() {
    return estimatedTime;
  }

  public void setEstimatedTime(String estimatedTime) {
    this.estimatedTime = estimatedTime;
  }

  public int getPayType() {
    return payType;
  }

  public void setPayType(int payType) {
    this.payType = payType;
  }
}
