/*
 * Mutable latitude/longitude pair that can be sent through an Android Parcel and used as a hash
 * key. writeToParcel and CREATOR share one fixed field order, and equals and hashCode both come
 * from the two coordinates. Changing a coordinate while the object sits in a hash set or map
 * leaves it filed under its old hash.
 */
package com.amap.api.navi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定义地图中的一个点的地理坐标，包含经度和纬度值。
 */
public class NaviLatLng implements Parcelable
{
  /**
   * No range check is made: any double, including NaN or a value beyond ±90, is stored as given.
   */
  private double latitude;
  private double longitude;

  /**
   * 构造函数
   * @param latitude 纬度
   * @param longitude 经度
   */
  public NaviLatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /**
   * Leaves both coordinates at 0.0.
   */
  public NaviLatLng()
  {
  }

  /**
 * 获取纬度值
 * @return double
 */
public double getLatitude()
  {
    return this.latitude;
  }

  /**
 * 设置纬度值
 * @param latitude latitude
 */
public void setLatitude(double latitude)
  {
    this.latitude = latitude;
  }

  /**
 * 获取经度值
 * @return double
 */
public double getLongitude()
  {
    return this.longitude;
  }

  /**
 * 设置经度值
 * @param longitude longitude
 */
public void setLongitude(double longitude)
  {
    this.longitude = longitude;
  }

  public int describeContents()
  {
    // No file descriptors are written, so there are no special contents to flag.
    return 0;
  }

  /**
   * Writes latitude then longitude; CREATOR must read in the same order.
   */
  public void writeToParcel(Parcel parcel, int i)
  {
    parcel.writeDouble(this.latitude);
    parcel.writeDouble(this.longitude);
  }

  // 同一对象即视为相等，否则比较经纬度
  public boolean equals(Object object)
  {
    boolean bool = false;

    if (object != null)
    {
      if (this == object)
      {
        bool = true;
      }
      else if ((object instanceof NaviLatLng))
      {
        NaviLatLng other = (NaviLatLng)object;
        // Comparison is on raw bits, so 0.0 and -0.0 differ and NaN equals NaN.
        if ((Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(other.latitude)) && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(other.longitude)))
        {
          bool = true;
        }
      }
    }

    return bool;
  }

  // 由经纬度得出，与 equals 一致
  public int hashCode()
  {
    // Double.hashCode folds the same doubleToLongBits value that equals compares, so equal points
    // always give equal hashes, including for NaN and for 0.0 against -0.0.
    return 31 * Double.valueOf(this.latitude).hashCode() + Double.valueOf(this.longitude).hashCode();
  }

  public String toString()
  {
    // For example, latitude 30.5 and longitude 120.1 print as "lat/lng: (30.5,120.1)", latitude
    // first.
    return "lat/lng: (" + this.latitude + "," + this.longitude + ")";
  }

  public static final Parcelable.Creator<NaviLatLng> CREATOR = new Parcelable.Creator()
  {
    public final NaviLatLng createFromParcel(Parcel parcel)
    {
      // Java evaluates arguments left to right, so the first read is latitude, matching
      // writeToParcel.
      return new NaviLatLng(parcel.readDouble(), parcel.readDouble());
    }

    public final NaviLatLng[] newArray(int i)
    {
      return new NaviLatLng[i];
    }
  };
}
