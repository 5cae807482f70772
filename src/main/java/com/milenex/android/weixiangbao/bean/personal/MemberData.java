/*
 * Member summary for the side menu: avatar, nickname, a type flag, credit score and today's
 * income. The credit score and income are strings, not numbers, so no arithmetic or parsing
 * happens here.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 侧边栏会员信息
 */
public class MemberData {
    private String avatarUrl; //头像
    private String nickName; //昵称
    /**
     * Only 0, meaning not a driver, is described; other values carry no meaning in this class.
     */
    private int type; //0 不是司机
    private String creditScore; //信誉分
    private String amount; //今日收入

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
