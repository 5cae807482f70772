// Stand-in for the AMap navigation SDK's GuideItemExtra (com.amap.api.navi.model): the extra data
// of a guide item that the vendored NaviGuideEntry mirrors its setters into. It keeps the values.
package com.amap.api.navi.model;

public class GuideItemExtra {

    private NaviLatLng location;
    private int length;
    private int icon;
    private String name;
    private int useTime;
    private int lane;
    private int turn;
    private int roadLevel;

    public GuideItemExtra() {
    }

    public GuideItemExtra(NaviGuideEntry entry) {
        location = entry.getLocation();
        length = entry.m_Length;
        icon = entry.m_Icon;
        name = entry.m_Name;
        useTime = entry.m_UseTime;
    }

    public void setLocation(NaviLatLng location) {
        this.location = location;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public void setLane(int lane) {
        this.lane = lane;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public void setRoadLevel(int roadLevel) {
        this.roadLevel = roadLevel;
    }
}
