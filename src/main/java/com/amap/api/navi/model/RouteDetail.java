/*
 * Extends RouteInfoBase with a raw byte array, a version and a state, and can fill its inherited
 * fields from another RouteInfoBase.
 */
package com.amap.api.navi.model;

public class RouteDetail extends RouteInfoBase
{
  /**
   * getData and setData pass the same array reference in and out, with no copy.
   */
  byte[] data;
  private int version;
  private int state;

  public void setVersion(int version)
  {
    this.version = version;
  }

  public int getState()
  {
    return this.state;
  }

  public void setState(int state)
  {
    this.state = state;
  }

  /**
   * A null source is ignored. restriction is not copied, and data, version and state keep their
   * values. startPoint is newly built from source.lat and source.legacyLat, while endPoint and
   * order come through source's getters.
   */
  public void copyFrom(RouteInfoBase source)
  {
    if (source != null) {
      try
      {
        this.index = source.index;
        this.roadName = source.roadName;
        this.nextRoadName = source.nextRoadName;

        this.type = source.type;
        this.legacyRate = source.legacyRate;

        this.speed = source.speed;
        this.duration = source.duration;
        this.remainTime = source.remainTime;
        this.remainDist = source.remainDist;

        this.tollCost = source.tollCost;
        this.trafficLight = source.trafficLight;
        this.crossCount = source.crossCount;

        this.legacySpeed = source.legacySpeed;
        this.legacyLat = source.legacyLat;
        this.lat = source.lat;

        this.laneCount = source.laneCount;
        this.heading = source.heading;
        this.accuracy = source.accuracy;
        this.startPoint = new NaviLatLng(source.lat, source.legacyLat);
        this.endPoint = source.getEndPoint();
        this.order = source.getOrder();
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }
  }

  public byte[] getData() {
    return this.data;
  }

  public void setData(byte[] data)
  {
    this.data = data;
  }
}
