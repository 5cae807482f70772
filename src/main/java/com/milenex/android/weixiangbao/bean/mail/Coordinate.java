/*
 * Wraps one coordinate string as received; nothing here splits or parses it into numbers.
 */
package com.milenex.android.weixiangbao.bean.mail;

/**
 * 地址对应的坐标
 */
public class Coordinate {
    private String coordinate; //坐标 经度,纬度

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }
}
