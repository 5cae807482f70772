// Stand-in for the AMap 3D map SDK's BitmapDescriptorFactory (com.amap.api.maps.model): makes the
// default marker icon in a given hue (0 to 360).
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
