package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.delivery.OrderPriceDetail;
import com.milenex.android.weixiangbao.bean.payment.PayEncode;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Receives the order price and the pay encode through separate calls. Nothing here fixes their
 * order, so the view must cope with either arriving first.
 */
public interface PayEncodeView extends LoadView {

    /**
     * 支付信息
     *
     * @param orderPriceDetails 支付信息
     */
    void showOrderPrice(OrderPriceDetail orderPriceDetails);

    /**
     * 支付编码
     *
     * @param payEncode 支付编码
     */
    void showPayEncode(PayEncode payEncode);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 标题
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 隐藏空布局
     */
    void hideEmpty();

    /**
     * 支付成功
     */
    void onPaid();

}
