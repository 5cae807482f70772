package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

import java.util.List;

/**
 * Paged order list. Per the parameter docs, isEnd true means no more pages follow and clear marks
 * a refresh.
 */
public interface OrderListPagingView extends ErrorView {
    /**
     * 订单列表
     *
     * @param orderInfos 订单
     * @param clear      刷新
     * @param isEnd      底部
     */
    void showOrders(List<MyOrderInfo> orderInfos, boolean clear, boolean isEnd);

    /**
     * 提示
     *
     * @param message 错误
     */
    void showMessage(String message);

    /**
     * 刷新
     */
    void onLoadFailed(boolean isRefresh);

}
