/*
 * Wraps a list of Province objects so it can pass through an Android Parcel; only CREATOR builds
 * instances, since the sole constructor is private and takes a Parcel.
 */
package com.milenex.android.weixiangbao.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProvinceList implements Parcelable {
  private List<Province> province;

  private ProvinceList(Parcel in) {
    // Reads back the list that writeToParcel wrote; a null list written there comes back as null.
    province = in.createTypedArrayList(Province.CREATOR);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(province);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<ProvinceList> CREATOR = new Creator<ProvinceList>() {
    @Override public ProvinceList createFromParcel(Parcel in) {
      return new ProvinceList(in);
    }

    @Override public ProvinceList[] newArray(int size) {
      return new ProvinceList[size];
    }
  };

  public List<Province> getProvince() {
    return province;
  }

  public void setProvince(List<Province> province) {
    this.province = province;
  }
}
