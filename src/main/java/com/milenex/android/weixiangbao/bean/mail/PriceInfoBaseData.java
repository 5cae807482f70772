/*
 * Describes one pricing tier with the same four fields as PriceInfoRoutePrice; PriceInfo keeps one
 * of these apart from its route list.
 */
package com.milenex.android.weixiangbao.bean.mail;

public class PriceInfoBaseData {
    private float unitPrice;//单价
    /**
     * Kept as text, unlike the float prices, so both range bounds must be parsed before any
     * numeric comparison.
     */
    private String mileageMin;//最小公里
    private String mileageEnd;//最大公里
    private float roadSection;//公里定价

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getMileageMin() {
        return mileageMin;
    }

    public void setMileageMin(String mileageMin) {
        this.mileageMin = mileageMin;
    }

    public String getMileageEnd() {
        return mileageEnd;
    }

    public void setMileageEnd(String mileageEnd) {
        this.mileageEnd = mileageEnd;
    }

    public float getRoadSection() {
        return roadSection;
    }

    public void setRoadSection(float roadSection) {
        this.roadSection = roadSection;
    }
}
