/*
 * Wraps the Map returned by an Alipay payment and reads its resultStatus entry. Call parse before
 * getResultStatus; until then, or when the map is null, the status stays null.
 */
package com.milenex.android.weixiangbao.util;

import java.util.Map;

/**
 * 支付宝支付结果: 解析PayTask.payV2返回的Map, resultStatus为"9000"表示支付成功
 */
public class AlipayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * 读取resultStatus
     */
    public void parse() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
