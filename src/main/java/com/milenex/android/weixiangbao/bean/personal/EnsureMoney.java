/*
 * Deposit state: the amount, explanatory content and a cash status int, of which only 0 is
 * described here.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 保证金
 */
public class EnsureMoney {
    /**
     * Stored as a float, so format it before display.
     */
    private float money; //保证金金额
    private String content; //说明
    private int cashStatus; //0 未缴纳

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(int cashStatus) {
        this.cashStatus = cashStatus;
    }
}
