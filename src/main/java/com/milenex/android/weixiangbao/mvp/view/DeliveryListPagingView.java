package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

import java.util.List;

/**
 * Same methods as DeliveryListView, kept as its own type, so an implementation of one is not an
 * instance of the other.
 */
public interface DeliveryListPagingView extends ErrorView {
    /**
     * 送货单
     *
     * @param deliveryOrders 条目
     * @param clear          刷新
     * @param isEnd          到底
     */
    void showDeliveryOrders(List<DeliveryOrder> deliveryOrders, boolean clear, boolean isEnd);

    /**
     * 提示
     *
     * @param message 信息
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
     * @param subTitle 副标题
     */
    void showSubtitle(String subTitle);

    /**
     * 空布局
     */
    void showEmpty();

}
