/*
 * Child row under a TrainSubject in an expandable multi-type list. getItemType returns 1 so the
 * adapter uses the answer layout, and status marks the correct answer with the value 1.
 */
package com.milenex.android.weixiangbao.bean.personal;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 培训题目的答案
 */
public class TrainAnswer implements MultiItemEntity {
    private String number; //答案编号
    private String content; //答案内容
    private int status; //1 正确答案

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 答案的类型为1, 排在题目(类型0)下面
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
