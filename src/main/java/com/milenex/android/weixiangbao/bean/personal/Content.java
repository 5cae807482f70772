/*
 * Holds one article body as an HTML string, kept as markup without any parsing.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 文章内容
 */
public class Content {
    private String content; //HTML内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
