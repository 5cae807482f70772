/*
 * Wraps one OrderDetailReceiver2 in the field message_extras_key and parcels it as a nested
 * Parcelable. An order detail can therefore be carried two wrappers deep: this object, then
 * OrderDetailReceiver2, then OrderDetail.
 */
package com.milenex.android.weixiangbao.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailReceiver1 implements Parcelable {
    private OrderDetailReceiver2 message_extras_key;

    private OrderDetailReceiver1(Parcel in) {
        // Passes OrderDetailReceiver2's class loader so the nested object's class can be found
        // when unparcelling; a null field written by writeParcelable comes back null.
        message_extras_key = in.readParcelable(OrderDetailReceiver2.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(message_extras_key, flags);
    }

    public static final Creator<OrderDetailReceiver1> CREATOR = new Creator<OrderDetailReceiver1>() {
        @Override
        public OrderDetailReceiver1 createFromParcel(Parcel in) {
            return new OrderDetailReceiver1(in);
        }

        @Override
        public OrderDetailReceiver1[] newArray(int size) {
            return new OrderDetailReceiver1[size];
        }
    };

    public OrderDetailReceiver2 getMessage_extras_key() {
        return message_extras_key;
    }

    public void setMessage_extras_key(OrderDetailReceiver2 message_extras_key) {
        this.message_extras_key = message_extras_key;
    }
}
