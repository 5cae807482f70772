// Stand-in for the AMap navigation SDK's AMapLaneInfo (com.amap.api.navi.model): the lanes ahead
// (AMapNaviListener.showLaneInfo). The navigation stand-in knows no lanes, so it is empty.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
