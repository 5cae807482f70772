/*
 * Holds one assessment question (number, title, answer id) together with its list of answer
 * options, and presents itself to an expandable multi-type list adapter. The option list doubles
 * as the expandable item's children, so the options set here are what appear under the question.
 */
package com.milenex.android.weixiangbao.bean.personal;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AssessmentSubject extends AbstractExpandableItem<AssessmentAnswer> implements MultiItemEntity {

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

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

    public List<AssessmentAnswer> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<AssessmentAnswer> optionList) {
        this.optionList = optionList;
    }

    private String answerId;
    private int number;
    private String title;
    private List<AssessmentAnswer> optionList;

    @Override
    public List<AssessmentAnswer> getSubItems() {
        return optionList;
    }

    @Override
    public int getItemType() {
        // Every subject reports type 0, so all share one view type.
        return 0;
    }

    /**
     * Always 0, whatever the subject holds.
     */
    public int getLevel() {
        return 0;
    }
}
