// Stand-in for the AMap navigation SDK's AMapNaviCross (com.amap.api.navi.model): a junction picture
// (AMapNaviListener.showCross). Nothing is drawn, so it is empty.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
