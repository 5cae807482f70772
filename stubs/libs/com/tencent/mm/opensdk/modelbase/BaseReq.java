// Stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.opensdk.modelbase): the common part of
// a request sent through IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** Lets the caller match a later answer to this request. */
    public String transaction;
}
