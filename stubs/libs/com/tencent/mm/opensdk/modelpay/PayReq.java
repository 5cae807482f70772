// Stand-in for the WeChat open SDK's PayReq (com.tencent.mm.opensdk.modelpay): a WeChat Pay order as
// the app fills it from its server's answer. The stand-in IWXAPI never pays it.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
