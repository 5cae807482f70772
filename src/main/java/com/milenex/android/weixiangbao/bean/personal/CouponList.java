/*
 * Wrapper whose data field holds the Coupon list; it stays null until set.
 */
package com.milenex.android.weixiangbao.bean.personal;

import java.util.List;

/**
 * 优惠券集合
 */
public class CouponList {
    private List<Coupon> data;

    public List<Coupon> getData() {
        return data;
    }

    public void setData(List<Coupon> data) {
        this.data = data;
    }
}
