/*
 * Pairs the Alipay order data string with the order number. Both are plain strings, set from the
 * response and never checked here.
 */
package com.milenex.android.weixiangbao.bean.pay;

/**
 * 支付宝支付信息
 */
public class AlipayInfo {
    private String data; //支付宝订单信息
    private String orderNum; //订单编号

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}
