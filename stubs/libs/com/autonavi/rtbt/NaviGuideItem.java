// Stand-in for the AMap navigation engine's guide item (com.autonavi.rtbt.NaviGuideItem), which the
// vendored NaviGuideEntry copies: just the fields it reads and writes.
package com.autonavi.rtbt;

public class NaviGuideItem {
    public int m_Length;
    public int m_Icon;
    public String m_Name;
    public int m_UseTime;
    public double m_Latitude;
    public double m_Longitude;
}
