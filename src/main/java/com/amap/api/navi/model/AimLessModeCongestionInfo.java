/*
 * Holds one cruise-mode congestion report. The constructor copies the stretch's ETA, length, road
 * name, status and event position from a CruiseCongestionInfo and wraps each raw link in a
 * CruiseLink. No getter or setter exists here, so the values stay fixed once built.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.CruiseCongestionInfo;

/**
 * 巡航拥堵信息
 */
public class AimLessModeCongestionInfo
{
	/**
	 * 预计旅行时间
	 */
  private int etaTime;
  /**
   * 路段长度
   */
  private int length;
  /**
   * 路段名称
   */
  private String roadName;
  /**
   * 路段拥堵状态
   */
  private int congestionStatus;
  /**
   * 拥堵事件类型
   */
  private int eventType;
  /**
   * Position of the congestion event, copied as given from eventLon and eventLat.
   */
  private double eventLon;
  private double eventLat;
  private CruiseLink[] links;

  /**
   * There is no catch here, so a null info or null linkDatas throws out of the constructor.
   */
  public AimLessModeCongestionInfo(CruiseCongestionInfo info)
  {
    this.etaTime = info.etaTime;
    this.length = info.length;
    this.roadName = info.roadName;
    this.congestionStatus = info.congestionStatus;
    this.eventType = info.eventType;
    this.eventLon = info.eventLon;
    this.eventLat = info.eventLat;
    // links matches linkDatas one to one and in order; an empty array gives empty links.
    this.links = new CruiseLink[info.linkDatas.length];
    for (int i = 0; i < this.links.length; i++)
      this.links[i] = new CruiseLink(info.linkDatas[i]);
  }
}
