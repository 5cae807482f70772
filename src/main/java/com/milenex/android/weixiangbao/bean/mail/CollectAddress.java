/*
 * Holds a pickup contact's name, phone and address as three strings, and lets Android carry them
 * between components as a Parcel by writing and reading the fields in one fixed order.
 */
package com.milenex.android.weixiangbao.bean.mail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 取件地址
 */
public class CollectAddress implements Parcelable {
    private String collectName;
    private String collectPhone;
    private String collectAddress;

    /**
     * Leaves all three fields null; callers fill them through the setters.
     */
    public CollectAddress() {

    }

    /**
     * Reads name, phone, then address, in the same order writeToParcel writes them; if either side
     * were reordered, values would land in the wrong fields without any error.
     */
    private CollectAddress(Parcel in) {
        collectName = in.readString();
        collectPhone = in.readString();
        collectAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(collectName);
        dest.writeString(collectPhone);
        dest.writeString(collectAddress);
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<CollectAddress> CREATOR = new Creator<CollectAddress>() {
        @Override
        public CollectAddress createFromParcel(Parcel in) {
            return new CollectAddress(in);
        }

        @Override
        public CollectAddress[] newArray(int size) {
            return new CollectAddress[size];
        }
    };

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

    public String getCollectAddress() {
        return collectAddress;
    }

    public void setCollectAddress(String collectAddress) {
        this.collectAddress = collectAddress;
    }

}
