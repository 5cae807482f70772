/*
 * Wraps a list of IndexMessage entries under one data field, with a getter and setter.
 */
package com.milenex.android.weixiangbao.bean.personal;

import java.util.List;

public class IndexMessageList {

    public List<IndexMessage> getData() {
        return data;
    }

    public void setData(List<IndexMessage> data) {
        this.data = data;
    }

    private List<IndexMessage> data;
}
