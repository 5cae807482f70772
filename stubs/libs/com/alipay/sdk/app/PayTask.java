// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Payment is billing and can't be had:
// payV2 always answers as if the user cancelled (resultStatus 6001), never as paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is ignored here, whereas the real PayTask uses it to open Alipay's payment
     * page.
     */
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消支付");
        result.put("result", "");
        return result;
    }
}
