/*
 * One home-page message with a title and content text. It has the same two fields as
 * ActivityCenter but is a separate class.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 首页消息
 */
public class IndexMessage {
    private String title; //标题
    private String content; //内容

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
