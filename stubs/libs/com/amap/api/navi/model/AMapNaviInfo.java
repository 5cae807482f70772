// Stand-in for the AMap navigation SDK's AMapNaviInfo (com.amap.api.navi.model): the deprecated navigation info of
// AMapNaviListener.onNaviInfoUpdated. The navigation stand-in sends NaviInfo instead, so it is empty.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
