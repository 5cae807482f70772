/*
 * Wraps a guide-engine TrafficFacilityInfo as a navigation model by copying its type, position,
 * distance and speed limit into the inherited fields. The getters then return those copies
 * unchanged.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.TrafficFacilityInfo;

/**
 * 交通设施
 * 
 */
public class AMapNaviTrafficFacilityInfo extends TrafficFacilityInfo
{
  /**
   * Copies the facility fields from info; a null info throws at the first read and is caught, so
   * none of them is assigned here.
   */
  public AMapNaviTrafficFacilityInfo(TrafficFacilityInfo info)
  {
    try
    {
      this.type = info.type;
      this.longitude = info.longitude;
      this.latitude = info.latitude;

      this.distance = info.distance;
      this.limitSpeed = info.limitSpeed;
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  /**
   * Returns the limit exactly as copied from the source info; no unit conversion happens here.
   */
  public int getLimitSpeed()
  {
    return this.limitSpeed;
  }

  public double getLongitude()
  {
    return this.longitude;
  }

  public int getDistance()
  {
    return this.distance;
  }

  /**
   * 交通设施类型
   */
  public int getType()
  {
    return this.type;
  }

  public double getLatitude()
  {
    return this.latitude;
  }
}
