/*
 * Option row for a multi-type list adapter from the com.chad adapter library. getItemType returns
 * 1 so the adapter can pick the option layout, and selType tracks whether the option is currently
 * chosen.
 */
package com.milenex.android.weixiangbao.bean.personal;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 测评题目的选项
 */
public class AssessmentAnswer implements MultiItemEntity {
    private String number; //选项编号
    private String content; //选项内容
    private int selType; //0 未选中, 1 选中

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

    public int getSelType() {
        return selType;
    }

    public void setSelType(int selType) {
        this.selType = selType;
    }

    /**
     * 选项的类型为1, 排在题目(类型0)下面
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
