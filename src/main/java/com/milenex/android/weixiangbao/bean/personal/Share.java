/*
 * Holds only the invite link string used for sharing, with no checks.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 邀请分享
 */
public class Share {
    private String inviteUrl; //邀请链接

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }
}
