/*
 * Holds one income record: two string identifiers (carNumber and cardNumber), a bank name and an
 * amount, each behind a plain getter and setter with no checks.
 */
package com.milenex.android.weixiangbao.bean.personal;

public class Income {

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getBelongBank() {
        return belongBank;
    }

    public void setBelongBank(String belongBank) {
        this.belongBank = belongBank;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    private String carNumber;
    /**
     * Stored as a float, so a value such as 0.1 is held only as its nearest binary approximation.
     */
    private float money;
    private String belongBank;
    private String cardNumber;
}
