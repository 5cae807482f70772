/*
 * Result of an image upload: the stored image URL and the id for that image, both strings.
 */
package com.milenex.android.weixiangbao.bean.personal;

/**
 * 上传图片结果
 */
public class PictureInfo {
    private String url; //图片地址
    private String urlId; //图片ID

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlId() {
        return urlId;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }
}
