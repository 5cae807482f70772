package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

import java.util.List;

/**
 * Same paged showOrders contract as OrderListView, plus title, subtitle and showEmpty. It declares
 * no way to hide the empty layout once shown.
 */
public interface OrderListActionView extends ErrorView {
    /**
     * 显示列表
     *
     * @param orderInfos 列表
     * @param clear      刷新
     * @param isEnd      到底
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

    /**
     * 标题
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 副标题
     *
     * @param subTitle 内容
     */
    void showSubtitle(String subTitle);

    /**
     * 空布局
     */
    void showEmpty();

}
