/*
 * Statistics for the delivery home page, all kept as strings: the week and month order counts,
 * active days and the credit score. Nothing is parsed here, so a caller that needs arithmetic must
 * convert the values and handle null or non-numeric text.
 */
package com.milenex.android.weixiangbao.bean.delivery;

/**
 * 派件首页统计
 */
public class DeliveryInfo {
    private String weekCount; //本周单数
    private String monthCount; //本月单数
    private String liveness; //活跃天数
    private String creditScore; //信誉分

    public String getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public String getLiveness() {
        return liveness;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }
}
