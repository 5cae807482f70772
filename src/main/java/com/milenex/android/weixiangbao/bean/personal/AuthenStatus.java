/*
 * Carries one int value, authenStauts, read and written through a plain getter and setter.
 */
package com.milenex.android.weixiangbao.bean.personal;

public class AuthenStatus {

    public int getAuthenStauts() {
        return authenStauts;
    }

    public void setAuthenStauts(int authenStauts) {
        this.authenStauts = authenStauts;
    }

    private int authenStauts;

}
