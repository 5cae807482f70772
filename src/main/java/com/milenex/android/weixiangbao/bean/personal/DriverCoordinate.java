/*
 * Wraps one driver coordinate string as received, with the same shape as mail.Coordinate; nothing
 * parses it.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 司机坐标
 */
public class DriverCoordinate {
    private String coordinate; //坐标 经度,纬度

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }
}
