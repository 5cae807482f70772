package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

import java.util.List;

/**
 * Paged delivery list on ErrorView with title, subtitle and showEmpty. Per the parameter docs,
 * clear marks a refresh and isEnd the last page.
 */
public interface DeliveryListView extends ErrorView {
    /**
     * 配送列表
     *
     * @param deliveryOrders 订单
     * @param clear          刷新
     * @param isEnd          末尾
     */
    void showDeliveryOrders(List<DeliveryOrder> deliveryOrders, boolean clear, boolean isEnd);

    /**
     * 提示
     *
     * @param message 错误提示
     */
    void showMessage(String message);

    /**
     * 刷新
     */
    void onLoadFailed(boolean isRefresh);

    /**
     * 抢单成功
     *
     * @param message 内容
     */
    void onOrderRobbed(String message);

    /**
     * 内容
     *
     * @param subTitle 内容
     */
    void showSubtitle(String subTitle);

    /**
     * 空布局
     */
    void showEmpty();

}
