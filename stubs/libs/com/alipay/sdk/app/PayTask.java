// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Payment is billing and can't be had:
// payV2 answers as if the user cancelled (resultStatus 6001), never as paid. Only a test may set
// another answer, through setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus the next payV2 calls answer ("9000" reads as paid); null
     * goes back to the unpaid answer. Nothing in the app calls it.
     */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("memo", status != null ? "" : "用户取消支付");
        result.put("result", "");
        return result;
    }
}
