package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

import java.util.List;

/**
 * Same delivery paging as DeliveryListView, but it declares hideEmpty instead of showEmpty, so
 * this type can only clear the empty layout.
 */
public interface DeliveryListRefreshView extends ErrorView {
    /**
     * 配送列表
     *
     * @param deliveryOrders 配货
     * @param clear          是否刷新
     * @param isEnd          是否到底
     */
    void showDeliveryOrders(List<DeliveryOrder> deliveryOrders, boolean clear, boolean isEnd);

    /**
     * 提示信息
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * 刷新
     *
     * @param isRefresh 刷新
     */
    void onLoadFailed(boolean isRefresh);

    /**
     * 标题
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 副标题
     * @param subTitle 副标题
     */
    void showSubtitle(String subTitle);

    /**
     * 隐藏空布局
     */
    void hideEmpty();

}
