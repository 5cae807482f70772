/*
 * One saved address of the user: contact name and phone, the province, city and area text plus the
 * detail, the matching area ids joined by commas, and a default flag. It is Parcelable so it can
 * be placed in an Intent or Bundle. The private Parcel constructor and writeToParcel must keep the
 * same seven-field order.
 */
package com.milenex.android.weixiangbao.bean.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的地址
 */
public class MyAddress implements Parcelable {
    private String addressId;
    private String sender; //寄件人
    private String phone; //手机号
    private String address; //省市区
    private String addressDetail; //详细地址
    /**
     * One comma-separated string rather than a list. A value holding three ids splits on the comma
     * into three parts, in province, city and area order.
     */
    private String areaId; //省市区编号, 逗号分隔
    private int status; //1 默认地址

    /**
     * Reads six strings and then the int status, in exactly the order writeToParcel writes them.
     * Adding a field means adding it at the same position on both sides, or every later field is
     * misread.
     */
    private MyAddress(Parcel in) {
        addressId = in.readString();
        sender = in.readString();
        phone = in.readString();
        address = in.readString();
        addressDetail = in.readString();
        areaId = in.readString();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        dest.writeString(sender);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(addressDetail);
        dest.writeString(areaId);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only constructor is private and takes a Parcel, so within plain Java code new instances
     * come through this CREATOR.
     */
    public static final Creator<MyAddress> CREATOR = new Creator<MyAddress>() {
        @Override
        public MyAddress createFromParcel(Parcel in) {
            return new MyAddress(in);
        }

        @Override
        public MyAddress[] newArray(int size) {
            return new MyAddress[size];
        }
    };

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
