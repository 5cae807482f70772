/*
 * Middle level of the address tree: a city with its id, name and a list of Area children. It is
 * Parcelable, so the whole nested list travels with it, and Province in turn nests a list of
 * these.
 */
package com.milenex.android.weixiangbao.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 城市, 含下属区县
 */
public class City implements Parcelable {
    private int areaId; //区域编号
    private String name; //城市名
    private List<Area> area; //区县列表

    /**
     * Field order must match writeToParcel exactly. The area list is rebuilt through Area.CREATOR,
     * so each child is read in Area's own field order.
     */
    private City(Parcel in) {
        areaId = in.readInt();
        name = in.readString();
        area = in.createTypedArrayList(Area.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(areaId);
        dest.writeString(name);
        dest.writeTypedList(area);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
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

    public List<Area> getArea() {
        return area;
    }

    public void setArea(List<Area> area) {
        this.area = area;
    }
}
