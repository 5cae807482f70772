/*
 * Bundles three independent int codes (authentStatus, bondType, scoreStatus), each behind a plain
 * getter and setter. Nothing here validates or relates them, so what each number means is settled
 * by whoever fills the object.
 */
package com.milenex.android.weixiangbao.bean.personal;

public class EarnMoneyPlan {

    public int getAuthentStatus() {
        return authentStatus;
    }

    public void setAuthentStatus(int authentStatus) {
        this.authentStatus = authentStatus;
    }

    public int getBondType() {
        return bondType;
    }

    public void setBondType(int bondType) {
        this.bondType = bondType;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    private int authentStatus;
    private int bondType;
    private int scoreStatus;
}
