/*
 * A user's coupon with type, title and expiry all kept as strings. CouponList wraps a list of
 * these, and mail.UseCoupon has the same three fields as a separate class.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 优惠券
 */
public class Coupon {
    private String type; //优惠券类型
    private String title; //优惠券名称
    private String endTime; //到期时间

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
