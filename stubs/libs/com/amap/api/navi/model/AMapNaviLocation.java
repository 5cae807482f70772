// Stand-in for the AMap navigation SDK's AMapNaviLocation (com.amap.api.navi.model): the position
// that navigation reports to AMapNaviListener.onLocationChange.
package com.amap.api.navi.model;

public class AMapNaviLocation {

    private NaviLatLng coord;

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }
}
