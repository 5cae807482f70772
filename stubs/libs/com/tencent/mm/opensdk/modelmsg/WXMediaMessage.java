// Stand-in for the WeChat open SDK's WXMediaMessage (com.tencent.mm.opensdk.modelmsg): a message to
// share, holding a media object with a title, description and thumbnail.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject object) {
        this.mediaObject = object;
    }

    /** What a message carries: a web page, a picture, ... */
    public interface IMediaObject {
    }
}
