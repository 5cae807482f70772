/*
 * Callback contract for showing one DeliveryInfo object and a text message, and for finishLoading,
 * which signals that loading has ended.
 */
package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.delivery.DeliveryInfo;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

/**
 * Extends ErrorView rather than LoadView, so its error callbacks come from that base type.
 */
public interface DeliveryInfoView extends ErrorView {

    /**
     * 配送信息
     *
     * @param deliveryInfo 配送信息
     */
    void showDeliveryInfo(DeliveryInfo deliveryInfo);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 加载结束
     */
    void finishLoading();

}
