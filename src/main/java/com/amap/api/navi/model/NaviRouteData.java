/*
 * Holds one route's point list, segment list and integer fields such as indices, distance, status
 * and speed, each stored as given through plain setters. countEnabledSegments is its only derived
 * value.
 */
package com.amap.api.navi.model;

import java.util.Iterator;
import java.util.List;

public class NaviRouteData
{
  private int lastIndex;
  private int startIndex;
  private int endIndex;
  private int distance;
  private int status;
  private int speed;
  private List<RouteSegment> segments;
  private List<NaviLatLng> points;

  public void setSpeed(int speed)
  {
    this.speed = speed;
  }

  public int getDistance()
  {
    return this.distance;
  }

  public void setDistance(int distance)
  {
    this.distance = distance;
  }

  public int getStartIndex()
  {
    return this.startIndex;
  }

  public void setStartIndex(int startIndex)
  {
    this.startIndex = startIndex;
  }

  public int getEndIndex()
  {
    return this.endIndex;
  }

  public void setEndIndex(int endIndex)
  {
    this.endIndex = endIndex;
  }

  public void setLastIndex(int lastIndex) {
    this.lastIndex = lastIndex;
	}

  public List<NaviLatLng> getPoints()
  {
    return this.points;
  }

  public void setPoints(List<NaviLatLng> points)
  {
    // The list reference is stored as given, so later changes to the caller's list show through
    // getPoints.
    this.points = points;
  }

  public List<RouteSegment> getSegments()
  {
    return this.segments;
  }

  public void setSegments(List<RouteSegment> segments)
  {
    this.segments = segments;
  }

  // 统计 isEnabled() 为 true 的路段数，出错时返回 0
  public int countEnabledSegments()
  {
    // For segments that are enabled, disabled and enabled, the loop returns 2.
    int i;
    try
    {
      Iterator<RouteSegment> iterator = this.segments.iterator();
      RouteSegment tmpSegment = null;
      i = 0;
      while (iterator.hasNext())
      {
        tmpSegment = iterator.next();

        if (tmpSegment.isEnabled())
          i++;
      }
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
      // A null list, or a null element met partway through, resets the count to 0 even if enabled
      // segments were already counted.
      i = 0;
    }

    return i;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public int getStatus()
  {
    return this.status;
  }
}
