/*
 * Score and status of a finished assessment. It implements Serializable rather than Parcelable,
 * unlike the address beans, so it can go into an Intent extra as a Serializable.
 */
package com.milenex.android.weixiangbao.bean.personal;

import java.io.Serializable;

/**
 * 测评结果
 */
public class AssessmentResult implements Serializable {
    private int score; //得分
    private int scoreStatus; //测评状态

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }
}
