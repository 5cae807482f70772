/*
 * One entry in the account history: a note for its kind, the order number, the amount, the time
 * and the payment method. AccountDetailList wraps a list of these.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 账户明细
 */
public class AccountDetail {
    private String note; //明细类型
    private String orderNum; //订单编号
    /**
     * Stored as a float, so the amount is approximate in binary; format it to two decimals before
     * display.
     */
    private float amount; //金额
    private String create_time; //时间
    /**
     * Codes 0 to 3 are the ones listed; any other value has no meaning defined in this class.
     */
    private int payType; //支付方式：0钱包 1微信 2支付宝 3货到付款

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
