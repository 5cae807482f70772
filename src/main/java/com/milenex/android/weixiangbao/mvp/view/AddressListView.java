/*
 * Callback contract a presenter uses to show a list of MyAddress entries, show a text message, or
 * switch the screen to its empty layout.
 */
package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.MyAddress;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

import java.util.List;

/**
 * Loading callbacks come from LoadView; this interface declares showEmpty but no hideEmpty of its
 * own.
 */
public interface AddressListView extends LoadView {

    /**
     * 地址列表
     *
     * @param addresses 地址列表
     */
    void showAddresses(List<MyAddress> addresses);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 空布局
     */
    void showEmpty();
}
