/*
 * Wrapper whose only field, data, holds the AccountDetail list; getData returns null when no list
 * was set.
 */
package com.milenex.android.weixiangbao.bean.personal;

import java.util.List;

/**
 * 账户明细集合
 */
public class AccountDetailList {
    private List<AccountDetail> data;

    public List<AccountDetail> getData() {
        return data;
    }

    public void setData(List<AccountDetail> data) {
        this.data = data;
    }
}
