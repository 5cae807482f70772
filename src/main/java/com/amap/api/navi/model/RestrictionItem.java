/*
 * Copies one NotAvoidInfo into public fields and turns its two positions into NaviLatLng points.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.NotAvoidInfo;

public class RestrictionItem
{
  public int type = 0;
  public int distToCar = 0;
  public NaviLatLng point2D;
  public NaviLatLng point3D;
  public int forbidType = 0;

  /**
   * There is no try block here, so a null notAvoidInfo throws to the caller.
   */
  public RestrictionItem(NotAvoidInfo notAvoidInfo)
  {
    this.type = notAvoidInfo.type;
    this.distToCar = notAvoidInfo.distToCar;
    // NaviLatLng takes latitude first, so lat goes before lon in both points.
    this.point2D = new NaviLatLng(notAvoidInfo.lat2D, notAvoidInfo.lon2D);
    this.point3D = new NaviLatLng(notAvoidInfo.lat3D, notAvoidInfo.lon3D);
    this.forbidType = notAvoidInfo.forbidType;
  }

  public static String getTypeLabel(int type)
  {
	// Types 1 to 4 map to the height, width, weight and no-entry labels, and any other value, such
	// as 0 or 5, returns null.
	String typeLabel = null;
    if (type == 1)
      typeLabel = "限高";
    else if (type == 2) {
      typeLabel = "限宽";
    } else if (type == 3)
      typeLabel = "限重";
    else if (type == 4) {
      typeLabel = "禁行";
    }
    return typeLabel;
  }
}
