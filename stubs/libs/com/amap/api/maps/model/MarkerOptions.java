// Stand-in for the AMap 3D map SDK's MarkerOptions (com.amap.api.maps.model): where a marker goes
// and its icon, handed to AMap.addMarker.
package com.amap.api.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
