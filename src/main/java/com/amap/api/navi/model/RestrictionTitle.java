/*
 * Copies a RestrictionInfo's title and title type, with an empty label and an offset of 0.
 */
package com.amap.api.navi.model;

import com.autonavi.ae.route.model.RestrictionInfo;

public class RestrictionTitle
{
  private String title;
  private String label;
  private int offset;
  private int titleLength;
  private int titleType;

  /**
 * 构造一个限制标题对象
 * @param restrictionInfo RestrictionInfo
 */
public RestrictionTitle(RestrictionInfo restrictionInfo)
  {
    // A null info leaves every field at its default. A null title throws at length() after title
    // and label are set, so titleLength and titleType stay 0.
    if (restrictionInfo != null)
      try
      {
    	this.title = restrictionInfo.title;
    	this.label = "";
    	this.titleLength = this.title.length();
    	this.offset = 0;
    	this.titleType = restrictionInfo.titleType;
      }
      catch (Throwable throwable)
      {
        throwable.printStackTrace();
      }
  }
}
