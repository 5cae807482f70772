/*
 * One entry of the activity center, a title and its content text, both plain strings that are set
 * and read with no checks.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 活动中心
 */
public class ActivityCenter {
    private String title; //活动标题
    private String content; //活动内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
