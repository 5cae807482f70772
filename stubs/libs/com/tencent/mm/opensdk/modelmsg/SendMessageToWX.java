// Stand-in for the WeChat open SDK's SendMessageToWX (com.tencent.mm.opensdk.modelmsg): the request
// that shares a message to a chat (scene 0), the moments (1) or the favourites (2).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        public WXMediaMessage message;
        public int scene;
    }
}
