/*
 * Plain holder for one nearby place on a map, a short title plus its full address. Unlike the
 * other address beans it implements neither Parcelable nor Serializable.
 */
package com.milenex.android.weixiangbao.bean.address;

/**
 * 地图周边地点
 */
public class MapAddress {
    private String addressTitle; //地点名称
    private String addressDetail; //详细地址

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }
}
