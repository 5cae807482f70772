/*
 * Profile data for the current user: avatar, nickname and a numeric sex code. Only the two codes
 * in the field comment are defined, and nothing here rejects other ints.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 我的资料
 */
public class MyData {
    private String avatarUrl; //头像
    private String nickName; //昵称
    private int sex; //性别 1 男 0 女

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
