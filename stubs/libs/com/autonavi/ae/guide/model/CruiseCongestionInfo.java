// Stand-in for the AMap navigation engine's aimless-mode congestion record
// (com.autonavi.ae.guide.model.CruiseCongestionInfo), read by the vendored
// AimLessModeCongestionInfo: just the fields it reads.
package com.autonavi.ae.guide.model;

public class CruiseCongestionInfo {
    public int etaTime;
    public int length;
    public String roadName;
    public int congestionStatus;
    public int eventType;
    public double eventLon;
    public double eventLat;
    public LinkLineStatus[] linkDatas;
}
