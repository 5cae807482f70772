/*
 * Wraps a list of TrainSubject items under one data field, set and read as given.
 */
package com.milenex.android.weixiangbao.bean.personal;

import java.util.List;

/**
 * 培训题目集合
 */
public class Train {

    public void setData(List<TrainSubject> data) {
        this.data = data;
    }

    public List<TrainSubject> getData() {
        return data;
    }

    private List<TrainSubject> data;
}
