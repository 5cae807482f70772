/*
 * Generic response holder that keeps status and message text apart from a typed result payload.
 * Unlike BaseBean1, the message here is always a String, so T only sets the type of result.
 */
package com.milenex.android.weixiangbao.bean;

/**
 * 接口返回: status为"error"时message是错误提示, 否则result是数据
 */
public class BaseBean2<T> {
    private String status; //状态
    private String message; //提示
    private T result; //数据

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
