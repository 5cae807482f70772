/*
 * Payment-collection QR code for an order: the order number plus the address of the code. Both are
 * plain strings with no checks.
 */
package com.milenex.android.weixiangbao.bean.payment;

/**
 * 收款二维码
 */
public class PayEncode {
    private String orderNum; //订单编号
    private String encodeUrl; //二维码地址

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getEncodeUrl() {
        return encodeUrl;
    }

    public void setEncodeUrl(String encodeUrl) {
        this.encodeUrl = encodeUrl;
    }
}
