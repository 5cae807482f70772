// Stand-in for the AMap navigation SDK's AMapNaviCameraInfo (com.amap.api.navi.model): a traffic camera on the route
// (AMapNaviListener.updateCameraInfo). The navigation stand-in knows no cameras, so it is empty.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
