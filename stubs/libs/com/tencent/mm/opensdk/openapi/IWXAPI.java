// Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.opensdk.openapi): the handle through
// which the app registers itself and sends requests to WeChat.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
