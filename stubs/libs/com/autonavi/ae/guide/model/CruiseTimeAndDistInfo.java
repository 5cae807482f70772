// Stand-in for the AMap navigation engine's aimless-mode time and distance record
// (com.autonavi.ae.guide.model.CruiseTimeAndDistInfo), read by the vendored AimLessModeStat.
package com.autonavi.ae.guide.model;

public class CruiseTimeAndDistInfo {
    public int driveDist;
    public int driveTime;
}
