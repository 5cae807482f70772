package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

import java.util.List;

/**
 * Same three methods as OrderListView and OrderListPagingView. As a separate type, an
 * implementation of one is not an instance of the others.
 */
public interface OrderListRefreshView extends ErrorView {
    /**
     * 订单列表
     *
     * @param orderInfos 列表
     * @param clear      是否刷新
     * @param isEnd      是否到底
     */
    void showOrders(List<MyOrderInfo> orderInfos, boolean clear, boolean isEnd);

    /**
     * 错误提示
     *
     * @param message 错误
     */
    void showMessage(String message);

    /**
     * 刷新
     */
    void onLoadFailed(boolean isRefresh);

}
