/*
 * Holds a member's profile summary: car number and brand, real name, avatar URL, several counts
 * and scores, and an int receipt type. Every field is private and reached only through its plain
 * getter and setter, with no validation and no defaults beyond Java's null and zero.
 */
package com.milenex.android.weixiangbao.bean.personal;

public class MemberCenter {

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getLiveness() {
        return liveness;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public String getCouponsCount() {
        return couponsCount;
    }

    public void setCouponsCount(String couponsCount) {
        this.couponsCount = couponsCount;
    }

    private String carNumber;
    /**
     * 真实姓名
     */
    private String realName;
    private String carBrand;
    /**
     * This count, like integral, liveness and couponsCount, is a String, so arithmetic on it needs
     * parsing first.
     */
    private String friendCount;
    /**
     * The only numeric field; every other value here is a String.
     */
    private int receiptType;
    private String avatarUrl;
    private String integral;
    private String liveness;
    private String couponsCount;
}
