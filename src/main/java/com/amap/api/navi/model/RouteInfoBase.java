/*
 * Plain data holder for one route segment's navigation figures, mostly public fields that callers
 * read and write directly, with getters and setters for only some of them. RouteDetail.copyFrom
 * copies most of these fields from one instance into another.
 */
package com.amap.api.navi.model;

/**
 * 路线中每个分段的导航路线信息基类。
 */
public class RouteInfoBase
{
  public int index;
  /**
   * 路段名称
   */
  public String roadName;
  /**
   * 下段路段名称
   */
  public String nextRoadName;
  /**
   * 道路类型
   */
  public int type;
  public int speed;
  /**
   * 该路段的导航时间
   */
  public int duration;
  /**
   * 剩余到达时间
   */
  public int remainTime;
  /**
   * 该路段剩余到达距离
   */
  public int remainDist;
  /**
   * 该路段的费用
   */
  public int tollCost;
  /**
   * 路段中存在红绿灯的个数
   */
  public int trafficLight;
  /**
   * 路段中存在路口的个数
   */
  public int crossCount;
  public double lat;
  /**
   * 车道数目
   */
  public int laneCount;
  /**
   * 车头方向
   */
  public int heading;
  /**
   * 当前位置精度
   */
  public int accuracy;
  public int order;
  /**
   * 每个路段内的道路限制条件
   */
  public RestrictionItem restriction;

  /**
   * These deprecated fields are still copied by RouteDetail.copyFrom, and legacySpeed, startPoint
   * and endPoint have getters.
   */
  @Deprecated
  public int legacyRate;
  @Deprecated
  public int legacySpeed;
  @Deprecated
  public double legacyLat;
  @Deprecated
  public NaviLatLng startPoint;
  @Deprecated
  public NaviLatLng endPoint;

  public int getOrder() {
    return this.order;
  }

  /**
   * Of all the fields, only order, duration, remainTime, laneCount, heading and accuracy have
   * setters, and the rest are set by direct assignment.
   */
  public void setOrder(int order)
  {
    this.order = order;
  }

  public String getRoadName()
  {
    return this.roadName;
  }

public String getNextRoadName()
  {
    return this.nextRoadName;
  }

  /**
 * 设置从该段路段使用的时间
 * @param duration duration
 */
public void setDuration(int duration)
  {
    this.duration = duration;
  }

  /**
 * 获取剩余时间
 * @return int
 */
public int getRemainTime()
  {
    return this.remainTime;
  }

  /**
 * 设置剩余时间
 * @param remainTime RemainTime
 */
public void setRemainTime(int remainTime)
  {
    this.remainTime = remainTime;
  }

  /**
 * 获取该路段剩余到达距离
 * @return int
 */
public int getRemainDist()
  {
    return this.remainDist;
  }

  public int getTollCost()
  {
    return this.tollCost;
  }

  public int getTrafficLight()
  {
    return this.trafficLight;
  }

  public int getLegacySpeed()
  {
    return this.legacySpeed;
  }

  public NaviLatLng getStartPoint()
  {
    return this.startPoint;
  }

  public int getLaneCount()
  {
    return this.laneCount;
  }

  public void setLaneCount(int laneCount)
  {
    this.laneCount = laneCount;
  }

  public int getHeading()
  {
    return this.heading;
  }

  public void setHeading(int heading)
  {
    this.heading = heading;
  }

  /**
   * accuracy has a setter but no getter here, so it is read through the public field.
   */
  public void setAccuracy(int accuracy)
  {
    this.accuracy = accuracy;
  }

  public NaviLatLng getEndPoint()
  {
    return this.endPoint;
  }
}
