// Stand-in for the WeChat open SDK's WXWebpageObject (com.tencent.mm.opensdk.modelmsg): a shared
// web page link.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
