/*
 * Leaf of the province, city and area tree, and it can be passed through an Android Parcel. City
 * writes a list of these with writeTypedList and reads them back through CREATOR.
 */
package com.milenex.android.weixiangbao.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 区县
 */
public class Area implements Parcelable {
    private int areaId; //区域编号
    private String name; //区县名

    /**
     * Reads the fields in the same order writeToParcel writes them, the int before the string.
     * Swapping either side would misread the parcel.
     */
    private Area(Parcel in) {
        areaId = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(areaId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
