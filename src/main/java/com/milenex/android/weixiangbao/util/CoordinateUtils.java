/*
 * Parses a "longitude,latitude" string into a NaviLatLng, whose constructor takes latitude first.
 */
package com.milenex.android.weixiangbao.util;

import com.amap.api.navi.model.NaviLatLng;

/**
 * 坐标工具类, 坐标字符串格式为"经度,纬度"
 */
public class CoordinateUtils {

    private CoordinateUtils() {
    }

    /**
     * "120.15,30.28" -> NaviLatLng(30.28, 120.15)
     */
    public static NaviLatLng toNaviLatLng(String coordinate) {
        // Whitespace around each number is trimmed; fewer than two parts, or a part that is not a
        // number, throws.
        String[] parts = coordinate.split(",");
        double longitude = Double.parseDouble(parts[0].trim());
        double latitude = Double.parseDouble(parts[1].trim());
        return new NaviLatLng(latitude, longitude);
    }
}
