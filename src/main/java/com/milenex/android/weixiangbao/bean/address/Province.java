/*
 * Root of the address tree: a province with an id, a name and its City list, and each City carries
 * its own Area list. Writing one Province to a Parcel therefore serializes the full three-level
 * tree, and reading it back rebuilds the same nesting.
 */
package com.milenex.android.weixiangbao.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 省份, 含下属城市
 */
public class Province implements Parcelable {
    private int areaId; //区域编号
    private String name; //省名
    private List<City> city; //城市列表

    /**
     * Must read in the order writeToParcel writes. The city list is rebuilt through City.CREATOR,
     * which in turn reads each city's areas.
     */
    private Province(Parcel in) {
        areaId = in.readInt();
        name = in.readString();
        city = in.createTypedArrayList(City.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(areaId);
        dest.writeString(name);
        dest.writeTypedList(city);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel in) {
            return new Province(in);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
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

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }
}
