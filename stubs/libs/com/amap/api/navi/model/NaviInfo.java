// Stand-in for the AMap navigation SDK's NaviInfo (com.amap.api.navi.model): the route information
// sent to AMapNaviListener.onNaviInfoUpdate; the app reads none of it.
package com.amap.api.navi.model;

public class NaviInfo {
}
