/*
 * Single-field holder for the name of the bank that a card belongs to.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 银行卡所属银行
 */
public class BankCardInfo {
    private String bank; //所属银行

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
