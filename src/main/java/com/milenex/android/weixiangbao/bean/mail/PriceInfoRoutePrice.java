/*
 * Describes one route-section pricing tier, and PriceInfo holds a list of these; neither this
 * class nor PriceInfoBaseData converts to the other, despite their identical fields.
 */
package com.milenex.android.weixiangbao.bean.mail;

public class PriceInfoRoutePrice {
    private float unitPrice;//单价
    /**
     * Both range bounds are strings, so ordering tiers by distance needs parsing first.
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
