// Stand-in for the AMap navigation SDK's AMapModelCross (com.amap.api.navi.model): a junction model
// (AMapNaviListener.showModeCross). Nothing is drawn, so it is empty.
package com.amap.api.navi.model;

public class AMapModelCross {
}
