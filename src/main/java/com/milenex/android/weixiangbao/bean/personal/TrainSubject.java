/*
 * Question row in the training list. It extends the library's expandable item with TrainAnswer
 * children and reports type 0. This lets the adapter show the question and, when the row is
 * expanded, insert the answers from optionList below it.
 */
package com.milenex.android.weixiangbao.bean.personal;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 培训题目, 展开后显示答案
 */
public class TrainSubject extends AbstractExpandableItem<TrainAnswer> implements MultiItemEntity {
    private int number; //题号
    private String title; //题目
    private List<TrainAnswer> optionList; //答案列表

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TrainAnswer> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TrainAnswer> optionList) {
        this.optionList = optionList;
    }

    /**
     * 展开后的子项即答案列表
     */
    @Override
    public List<TrainAnswer> getSubItems() {
        // Returns optionList itself, so setOptionList also replaces the children that the adapter
        // inserts on expansion.
        return optionList;
    }

    /**
     * 题目的类型为0
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
