/*
 * Copies a NaviFacility's remaining distance, type and name into private fields when the object is
 * built.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.NaviFacility;

public class NaviFacilityItem
{
  private String facilityName;
  private int remainDistance; //到设施点的距离
  private int facilityType; //设施点类型

  /**
   * A null facility is caught and printed, and every field then stays at its default.
   */
  public NaviFacilityItem(NaviFacility naviFacility)
  {
    try
    {
      this.remainDistance = naviFacility.remainDist;
      this.facilityType = naviFacility.type;
      this.facilityName = naviFacility.name;
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }
}
