/*
 * One row of the user's order list: identifiers, sender and receiver names and addresses, order
 * time, fee, the assigned driver and payment state. Everything is a plain get or set with no
 * validation. Most states are strings, while status is an int and expressFee is a float.
 */
package com.milenex.android.weixiangbao.bean.order;

/**
 * 我的订单列表项
 */
public class MyOrderInfo {
    /**
     * An identifier kept separate from orderNum; CancelOrderCallback.cancelOrder takes an order id
     * of this same String type.
     */
    private String orderId;
    private String orderNum; //订单编号
    private String pickUpType; //服务类型
    private String mailAddress; //寄件地址
    private String mailName; //寄件人
    private String orderStatus; //订单状态
    private String collectAddress; //收件地址
    private String collectName; //收件人
    private String orderTime; //下单时间
    /**
     * Kept as a float, so fees are stored in binary floating point. A fee of 12.30 holds an
     * approximation and prints as 12.3, so format it to two decimals before display.
     */
    private float expressFee; //运费
    private String driverName; //司机名称
    private String driverPhone; //司机手机号
    /**
     * The payment state is text while status is numeric, and nothing in this class links the two
     * values.
     */
    private String payStatus; //支付状态
    /**
     * A numeric status that sits alongside the text orderStatus. Only the value 1, waiting for an
     * order to be accepted, is described, and other values get no meaning in this class.
     */
    private int status; //状态 1 等待接单

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPickUpType() {
        return pickUpType;
    }

    public void setPickUpType(String pickUpType) {
        this.pickUpType = pickUpType;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getMailName() {
        return mailName;
    }

    public void setMailName(String mailName) {
        this.mailName = mailName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCollectAddress() {
        return collectAddress;
    }

    public void setCollectAddress(String collectAddress) {
        this.collectAddress = collectAddress;
    }

    public String getCollectName() {
        return collectName;
    }

    public void setCollectName(String collectName) {
        this.collectName = collectName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public float getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(float expressFee) {
        this.expressFee = expressFee;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
