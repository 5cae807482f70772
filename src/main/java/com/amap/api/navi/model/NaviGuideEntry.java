/*
 * Extends NaviGuideItem with lane, turn, road level and a NaviLatLng location, and keeps a
 * GuideItemExtra in step with them. Each item constructor copies length, icon, name and use time
 * from a source item and then builds extra. Each setter writes its own field first and then passes
 * the same value on to extra. Failures are caught and printed rather than thrown, so a setter
 * whose extra call fails still keeps the new field value.
 */
package com.amap.api.navi.model;

import com.autonavi.wtbt.NaviGuideItem;

public class NaviGuideEntry extends NaviGuideItem
{
  public GuideItemExtra extra;
  private int lane;
  private int turn;
  private int roadLevel;
  private NaviLatLng location;

  /**
   * Lane, turn and road level are not copied and stay 0. The inherited m_Latitude and m_Longitude
   * are not set either; only location is. extra is created last, so it receives an entry whose
   * copied fields are already filled.
   */
  public NaviGuideEntry(com.autonavi.wtbt.NaviGuideItem item)
  {
    try
    {
      this.m_Length = item.m_Length;
      this.m_Icon = item.m_Icon;
      this.m_Name = item.m_Name;
      this.m_UseTime = item.m_UseTime;

      this.location = new NaviLatLng(item.m_Latitude, item.m_Longitude);

      this.extra = new GuideItemExtra(this);
    }
    catch (Throwable throwable)
    {
      // If item is null, the first read throws and extra stays null. Every later setter then
      // writes its field, throws on the extra call and is caught.
      throwable.printStackTrace();
    }
  }

  /**
   * Runs the same steps as the constructor above, but for an rtbt item.
   */
  public NaviGuideEntry(com.autonavi.rtbt.NaviGuideItem item) {
    try {
      this.m_Length = item.m_Length;
      this.m_Icon = item.m_Icon;
      this.m_Name = item.m_Name;
      this.m_UseTime = item.m_UseTime;
      this.location = new NaviLatLng(item.m_Latitude, item.m_Longitude);
      this.extra = new GuideItemExtra(this);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }

  /**
   * Here extra is built without a reference to this entry, and location stays null until
   * setLocation is called.
   */
  public NaviGuideEntry()
  {
    this.extra = new GuideItemExtra();
  }

  public NaviLatLng getLocation()
  {
    return this.location;
  }

  /**
   * A null latLng is stored and passed to extra, then throws, so m_Latitude and m_Longitude keep
   * their old values.
   */
  public void setLocation(NaviLatLng latLng)
  {
    try
    {
      this.location = latLng;
      this.extra.setLocation(this.location);
      this.m_Latitude = latLng.getLatitude();
      this.m_Longitude = latLng.getLongitude();
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  public void setLength(int length)
  {
    try
    {
      this.m_Length = length;
      this.extra.setLength(this.m_Length);
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  public void setIcon(int icon)
  {
    try
    {
      this.m_Icon = icon;
      this.extra.setIcon(this.m_Icon);
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  public void setName(String name)
  {
    try
    {
      this.m_Name = name;
      this.extra.setName(this.m_Name);
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  public int getUseTime()
  {
    return this.m_UseTime;
  }

  public void setUseTime(int useTime)
  {
    try
    {
      this.m_UseTime = useTime;
      this.extra.setUseTime(this.m_UseTime);
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  public void setLane(int lane)
  {
    try
    {
      this.lane = lane;
      this.extra.setLane(this.lane);
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  public int getLane()
  {
    return this.lane;
  }

  public void setTurn(int turn)
  {
    try
    {
      this.turn = turn;
      this.extra.setTurn(this.turn);
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  public int getTurn()
  {
    return this.turn;
  }

  public void setRoadLevel(int roadLevel)
  {
    try
    {
      this.roadLevel = roadLevel;
      this.extra.setRoadLevel(this.roadLevel);
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  public int getRoadLevel()
  {
    return this.roadLevel;
  }
}
