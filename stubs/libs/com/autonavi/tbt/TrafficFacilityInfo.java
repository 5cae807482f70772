// Stand-in for the AMap navigation engine's com.autonavi.tbt.TrafficFacilityInfo: the parameter of
// the deprecated AMapNaviListener.OnUpdateTrafficFacility(TrafficFacilityInfo). Never sent, so empty.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
