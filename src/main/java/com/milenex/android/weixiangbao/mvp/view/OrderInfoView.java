package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.mail.PriceInfo;
import com.milenex.android.weixiangbao.bean.order.OrderInfo;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Order info view. showPriceInfo and showNewPriceInfo take the same PriceInfo type, so callers
 * choose the slot by method, not by type.
 */
public interface OrderInfoView extends LoadView {

    /**
     * 订单信息
     *
     * @param orderInfo 订单信息
     */
    void showOrderInfo(OrderInfo orderInfo);

    /**
     * 运费
     *
     * @param priceInfo 运费
     */
    void showPriceInfo(PriceInfo priceInfo);

    /**
     * 提示信息
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 新运费
     *
     * @param priceInfo 运费
     */
    void showNewPriceInfo(PriceInfo priceInfo);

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

    /**
     * 重试
     */
    void showRetry();

    /**
     * 完成
     */
    void showDone();
}
