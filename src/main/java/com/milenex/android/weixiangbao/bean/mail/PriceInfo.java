/*
 * Holds a price breakdown: a total, a price for the duration, a protection price, a distance kept
 * as text, one base tier and a list of route tiers. It does no arithmetic itself, so sum is only
 * what was stored and is never checked against the parts.
 */
package com.milenex.android.weixiangbao.bean.mail;

import java.util.List;

public class PriceInfo {
    private float sum;
    private float duration;//时长对应的价格
    private float protectPrice;//保价服务价格
    /**
     * Null until set, so code that iterates it needs a null check first.
     */
    private List<PriceInfoRoutePrice> routePrice;//路段时价基础价格数组
    private String distance;//距离
    private PriceInfoBaseData baseData;

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getProtectPrice() {
        return protectPrice;
    }

    public void setProtectPrice(float protectPrice) {
        this.protectPrice = protectPrice;
    }

    public List<PriceInfoRoutePrice> getRoutePrice() {
        return routePrice;
    }

    public void setRoutePrice(List<PriceInfoRoutePrice> routePrice) {
        this.routePrice = routePrice;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public PriceInfoBaseData getBaseData() {
        return baseData;
    }

    public void setBaseData(PriceInfoBaseData baseData) {
        this.baseData = baseData;
    }

    public float getSum() {
        return sum;
    }

    public void setSum(float sum) {
        this.sum = sum;
    }
}
