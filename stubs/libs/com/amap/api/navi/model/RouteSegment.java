// Stand-in for the AMap navigation SDK's RouteSegment (com.amap.api.navi.model): a segment of the
// vendored NaviRouteData, which counts the enabled ones.
package com.amap.api.navi.model;

public class RouteSegment {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
