// Stand-in for the AMap navigation engine's traffic facility record
// (com.autonavi.ae.guide.model.TrafficFacilityInfo), which the vendored AMapNaviTrafficFacilityInfo
// extends and copies: just the fields it reads.
package com.autonavi.ae.guide.model;

public class TrafficFacilityInfo {
    public int type;
    public double longitude;
    public double latitude;
    public int distance;
    public int limitSpeed;
}
