package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.MyAddress;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

import java.util.List;

/**
 * Address edit view. The address list as in AddressListView, two results, two text slots, an
 * empty-layout pair and a no-argument retry state.
 */
public interface AddressEditView extends LoadView {

    /**
     * 地址列表
     *
     * @param List 地址列表
     */
    void showAddresses(List<MyAddress> List);

    /**
     * 信息
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * 已设为默认地址
     *
     * @param message 内容
     */
    void onAddressDefaultSet(String message);

    /**
     * 内容
     *
     * @param subTitle 内容
     */
    void showSubtitle(String subTitle);

    /**
     * 地址已删除
     *
     * @param message 内容
     */
    void onAddressDeleted(String message);

    /**
     * 内容
     *
     * @param note 内容
     */
    void showNote(String note);

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 隐藏空布局
     */
    void hideEmpty();

    /**
     * 重试
     */
    void showRetry();
}
