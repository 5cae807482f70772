// Stand-in for the AMap location SDK's AMapLocationListener (com.amap.api.location): receives the
// fixes (or failures) of an AMapLocationClient on the main looper.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
