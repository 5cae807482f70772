/*
 * Wallet view data: the avatar shown with it and the balance as a float. Format the balance before
 * display, because float values are approximate.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 我的钱包
 */
public class MyWallet {
    private String avatarUrl; //头像
    private float money; //余额

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
