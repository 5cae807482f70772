/*
 * Result of placing an order: the order id and its price. It is Parcelable so it can be put into
 * an Intent or Bundle. The public no-argument constructor allows plain construction, while the
 * private Parcel constructor is used only by CREATOR.
 */
package com.milenex.android.weixiangbao.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单结果
 */
public class OrderInfo implements Parcelable {
    private String orderId;
    private float price; //订单价格

    public OrderInfo() {
    }

    /**
     * Reads the string and then the float, mirroring the write order in writeToParcel.
     */
    private OrderInfo(Parcel in) {
        orderId = in.readString();
        price = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeFloat(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
