// Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi). WeChat itself
// can't be had, so the IWXAPI it makes is plain: registration is accepted, a share request that
// carries a message is accepted, and a pay request is never handled (no payment, no paid result).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // Both context and checkSignature go unused; the SDK's handle uses the context to reach
        // the installed WeChat app and checks WeChat's signature when checkSignature is true.
        return new LocalWXAPI(appId);
    }

    private static class LocalWXAPI implements IWXAPI {

        private String appId;

        LocalWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                if (share.message == null || share.message.mediaObject == null) {
                    return false;
                }
                Log.i("WXAPI", "share " + share.transaction + " (" + appId + "): " + share.message.title);
                return true;
            }
            return false;
        }
    }
}
