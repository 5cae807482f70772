package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.mail.PriceInfo;
import com.milenex.android.weixiangbao.bean.order.OrderDetail;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Order detail view. The OrderDetail and PriceInfo objects arrive through separate calls,
 * alongside five text slots, two results, an empty-layout pair, and retry and done states.
 */
public interface OrderDetailView extends LoadView {
    /**
     * 订单详情
     *
     * @param orderDetail 订单详情
     */
    void showOrderDetail(OrderDetail orderDetail);

    /**
     * 价格信息
     *
     * @param priceInfo 价格信息
     */
    void showPriceInfo(PriceInfo priceInfo);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 已选择货到付款
     *
     * @param message 提示
     */
    void onCashDeliveryChosen(String message);

    /**
     * 副标题
     *
     * @param subTitle 副标题
     */
    void showSubtitle(String subTitle);

    /**
     * 加载结束
     */
    void finishLoading();

    /**
     * 详情
     */
    void showDetail(String detail);

    /**
     * 备注
     */
    void showNote(String note);

    /**
     * 状态
     */
    void showStatus(String status);

    /**
     * 订单已取消
     */
    void onOrderCancelled(String message);

    /**
     * 重试
     */
    void showRetry();

    /**
     * 提示文字
     */
    void showHint(String hint);

    /**
     * 完成
     */
    void showDone();

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 隐藏空布局
     */
    void hideEmpty();
}
