/*
 * Parameters for a WeChat Pay request. Field names such as appid, mch_id and prepay_id use
 * underscores instead of Java camelCase. If the object is filled by matching JSON keys to field
 * names, they must keep this spelling, and the getters keep the underscores as well.
 */
package com.milenex.android.weixiangbao.bean.pay;

/**
 * 微信支付信息
 */
public class WebchatInfo {
    private String appid; //应用ID
    private String mch_id; //商户号
    private String prepay_id; //预支付交易会话ID
    private String nonce_str; //随机字符串
    /**
     * Kept as a string, so no numeric conversion happens here.
     */
    private String timeStamp; //时间戳
    private String paySign; //签名

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
