/*
 * Wraps a list of MyOrderInfo entries in one field, data, which is null until set.
 */
package com.milenex.android.weixiangbao.bean.order;

import java.util.List;

public class MyOrderInfoList {
    private List<MyOrderInfo> data;

    public List<MyOrderInfo> getData() {
        return data;
    }

    public void setData(List<MyOrderInfo> data) {
        this.data = data;
    }
}
