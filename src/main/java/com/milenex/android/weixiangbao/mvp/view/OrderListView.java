package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

import java.util.List;

/**
 * Paged order list on ErrorView, not LoadView. In showOrders, clear marks a refresh and isEnd the
 * last page, per the parameter docs.
 */
public interface OrderListView extends ErrorView {
    /**
     * 显示列表
     *
     * @param orderInfos 订单列表
     * @param clear      是否刷新
     * @param isEnd      是否到底
     */
    void showOrders(List<MyOrderInfo> orderInfos, boolean clear, boolean isEnd);

    /**
     * 显示错误
     *
     * @param message 错误
     */
    void showMessage(String message);

    /**
     * 刷新
     */
    void onLoadFailed(boolean isRefresh);

}
