/*
 * Generic holder filled from a response: a status string and a message of type T. It is read
 * through plain getters and setters with no checks, so either field may be null.
 */
package com.milenex.android.weixiangbao.bean;

/**
 * 接口返回: status为"error"时message是错误提示, 否则message即是数据
 */
public class BaseBean1<T> {
    private String status; //状态
    private T message; //提示或数据

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }
}
