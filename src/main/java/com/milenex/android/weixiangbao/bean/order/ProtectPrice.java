/*
 * Holds one nullable Float, protectPrice; unboxing a null value into a float throws
 * NullPointerException.
 */
package com.milenex.android.weixiangbao.bean.order;

public class ProtectPrice {
    private Float protectPrice;

    public Float getProtectPrice() {
        return protectPrice;
    }

    public void setProtectPrice(Float protectPrice) {
        this.protectPrice = protectPrice;
    }
}
