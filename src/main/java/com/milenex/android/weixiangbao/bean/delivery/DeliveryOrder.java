/*
 * Holds one delivery order's sender, receiver, address, distance, weight, price and pickup
 * details, and moves them through an Android Parcel. writeToParcel writes eighteen values in a
 * fixed order and the Parcel constructor reads them back in that same order, so the two lists must
 * change together. Getters and setters only return and store fields; none checks or converts a
 * value.
 */
package com.milenex.android.weixiangbao.bean.delivery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 派送订单
 */
public class DeliveryOrder implements Parcelable {

  private String note;
  private String collectAddress;
  private String mailName;
  private String mailPhone;
  private String collectName;
  private String collectPhone;
  private String orderId;
  private String orderNum;
  /**
   * The only floating value; it is written with writeFloat and read with readFloat, so its
   * precision is that of a Java float.
   */
  private float moneyCount;
  private String pickUpTime;
  private String mailAddress;
  /**
   * Distances and weight are kept as strings, exactly as set; no method here parses them into
   * numbers.
   */
  private String collectDistance;
  private String mailDistance;
  private String weight;
  private String itemtype;
  /**
   * This class gives its values no meaning; it only stores and parcels them.
   */
  private int pickUpType;
  private String mailCoordinate;
  private String collectCoordinate;

  /**
   * Reads fields in the exact order writeToParcel wrote them: eight strings, the float, six
   * strings, the int, then two strings. A Parcel carries no field names, so reading itemtype and
   * pickUpType in swapped order would take string data as an int and shift every later field.
   */
  protected DeliveryOrder(Parcel in) {
    note = in.readString();
    collectAddress = in.readString();
    mailName = in.readString();
    mailPhone = in.readString();
    collectName = in.readString();
    collectPhone = in.readString();
    orderId = in.readString();
    orderNum = in.readString();
    moneyCount = in.readFloat();
    pickUpTime = in.readString();
    mailAddress = in.readString();
    collectDistance = in.readString();
    mailDistance = in.readString();
    weight = in.readString();
    itemtype = in.readString();
    pickUpType = in.readInt();
    mailCoordinate = in.readString();
    collectCoordinate = in.readString();
  }

  /**
   * Adding a field means adding a write here and a read at the same position in the constructor;
   * flags are ignored.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(note);
    dest.writeString(collectAddress);
    dest.writeString(mailName);
    dest.writeString(mailPhone);
    dest.writeString(collectName);
    dest.writeString(collectPhone);
    dest.writeString(orderId);
    dest.writeString(orderNum);
    dest.writeFloat(moneyCount);
    dest.writeString(pickUpTime);
    dest.writeString(mailAddress);
    dest.writeString(collectDistance);
    dest.writeString(mailDistance);
    dest.writeString(weight);
    dest.writeString(itemtype);
    dest.writeInt(pickUpType);
    dest.writeString(mailCoordinate);
    dest.writeString(collectCoordinate);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Android uses this to rebuild orders and arrays of orders from a Parcel; since the only
   * constructor takes a Parcel, every DeliveryOrder starts from parcel data.
   */
  public static final Creator<DeliveryOrder> CREATOR = new Creator<DeliveryOrder>() {
    @Override public DeliveryOrder createFromParcel(Parcel in) {
      return new DeliveryOrder(in);
    }

    @Override public DeliveryOrder[] newArray(int size) {
      return new DeliveryOrder[size];
    }
  };

  /**
   * Each getter returns the field as stored, which may be null for any string never set or read
   * back as null.
   */
  public String getNote() {
    return note;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public String getCollectAddress() {
    return collectAddress;
  }

  public void setCollectAddress(String collectAddress) {
    this.collectAddress = collectAddress;
  }

  public String getMailName() {
    return mailName;
  }

  public void setMailName(String mailName) {
    this.mailName = mailName;
  }

  public String getMailPhone() {
    return mailPhone;
  }

  public void setMailPhone(String mailPhone) {
    this.mailPhone = mailPhone;
  }

  public String getCollectName() {
    return collectName;
  }

  public void setCollectName(String collectName) {
    this.collectName = collectName;
  }

  public String getCollectPhone() {
    return collectPhone;
  }

  public void setCollectPhone(String collectPhone) {
    this.collectPhone = collectPhone;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getOrderNum() {
    return orderNum;
  }

  public void setOrderNum(String orderNum) {
    this.orderNum = orderNum;
  }

  public float getMoneyCount() {
    return moneyCount;
  }

  public void setMoneyCount(float moneyCount) {
    this.moneyCount = moneyCount;
  }

  public String getPickUpTime() {
    return pickUpTime;
  }

  public void setPickUpTime(String pickUpTime) {
    this.pickUpTime = pickUpTime;
  }

  public String getMailAddress() {
    return mailAddress;
  }

  public void setMailAddress(String mailAddress) {
    this.mailAddress = mailAddress;
  }

  public String getCollectDistance() {
    return collectDistance;
  }

  public void setCollectDistance(String collectDistance) {
    this.collectDistance = collectDistance;
  }

  public String getMailDistance() {
    return mailDistance;
  }

  public void setMailDistance(String mailDistance) {
    this.mailDistance = mailDistance;
  }

  public String getWeight() {
    return weight;
  }

  public void setWeight(String weight) {
    this.weight = weight;
  }

  public String getItemtype() {
    return itemtype;
  }

  public void setItemtype(String itemtype) {
    this.itemtype = itemtype;
  }

  public int getPickUpType() {
    return pickUpType;
  }

  public void setPickUpType(int pickUpType) {
    this.pickUpType = pickUpType;
  }

  public String getMailCoordinate() {
    return mailCoordinate;
  }

  public void setMailCoordinate(String mailCoordinate) {
    this.mailCoordinate = mailCoordinate;
  }

  public String getCollectCoordinate() {
    return collectCoordinate;
  }

  public void setCollectCoordinate(String collectCoordinate) {
    this.collectCoordinate = collectCoordinate;
  }
}
