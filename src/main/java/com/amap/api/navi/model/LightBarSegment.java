/*
 * Wraps one LightBarItem by copying its status and length, while tag is local state that only
 * setTag writes.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.route.model.LightBarItem;

public class LightBarSegment
{
  private int tag;
  private int status;
  private int length;

  /**
   * A null or failing item is caught and printed, which leaves status and length at 0.
   */
  public LightBarSegment(LightBarItem item)
  {
    try
    {
      this.status = item.status;
      this.length = item.length;
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
  }

  public void setTag(int tag)
  {
    this.tag = tag;
  }

  public int getTag()
  {
    return this.tag;
  }

  public int getStatus()
  {
    return this.status;
  }

  public int getLength()
  {
    return this.length;
  }

  public void setLength(int length)
  {
    this.length = length;
  }
}
