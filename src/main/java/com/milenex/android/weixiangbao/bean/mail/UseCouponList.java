/*
 * Wraps the list of UseCoupon entries in the single field available, which stays null until set.
 */
package com.milenex.android.weixiangbao.bean.mail;

import java.util.List;

public class UseCouponList {
    private List<UseCoupon> available;

    public List<UseCoupon> getAvailable() {
        return available;
    }

    public void setAvailable(List<UseCoupon> available) {
        this.available = available;
    }

}
