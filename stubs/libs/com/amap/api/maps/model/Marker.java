// Stand-in for the AMap 3D map SDK's Marker (com.amap.api.maps.model): a marker AMap.addMarker put
// on the map; remove() takes it off the map's list again. Nothing is drawn.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final MarkerOptions options;
    private final List<Marker> markers;

    public Marker(MarkerOptions options, List<Marker> markers) {
        this.options = options;
        this.markers = markers;
    }

    public void remove() {
        markers.remove(this);
    }
}
