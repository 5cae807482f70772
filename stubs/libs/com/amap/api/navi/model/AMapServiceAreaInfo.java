// Stand-in for the AMap navigation SDK's AMapServiceAreaInfo (com.amap.api.navi.model): a service area on the route
// (AMapNaviListener.onServiceAreaUpdate). The navigation stand-in knows none, so it is empty.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
