/*
 * Carries an OrderDetail result together with a message and a success value, both strings, and
 * parcels them in the order result, message, success. It is the middle layer between
 * OrderDetailReceiver1 and OrderDetail.
 */
package com.milenex.android.weixiangbao.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailReceiver2 implements Parcelable {
    private OrderDetail result;
    private String message;
    /**
     * A string, not a boolean, so any check on it compares text.
     */
    private String success;

    private OrderDetailReceiver2(Parcel in) {
        // Reads the nested OrderDetail first, with its own class loader, because writeToParcel
        // writes it before the two strings; a null result round-trips as null.
        result = in.readParcelable(OrderDetail.class.getClassLoader());
        message = in.readString();
        success = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(result, flags);
        dest.writeString(message);
        dest.writeString(success);
    }

    public static final Creator<OrderDetailReceiver2> CREATOR = new Creator<OrderDetailReceiver2>() {
        @Override
        public OrderDetailReceiver2 createFromParcel(Parcel in) {
            return new OrderDetailReceiver2(in);
        }

        @Override
        public OrderDetailReceiver2[] newArray(int size) {
            return new OrderDetailReceiver2[size];
        }
    };

    public OrderDetail getResult() {
        return result;
    }

    public void setResult(OrderDetail result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
