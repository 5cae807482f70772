package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.bean.pay.WebchatInfo;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Payment result view. It takes Alipay and Webchat info like PaymentView and adds paying and
 * pay-done states.
 */
public interface PayResultView extends LoadView {

    /**
     * 支付宝信息
     *
     * @param alipayInfo 支付宝信息
     */
    void showAlipayInfo(AlipayInfo alipayInfo);

    /**
     * 微信信息
     *
     * @param webchatInfo 微信信息
     */
    void showWebchatInfo(WebchatInfo webchatInfo);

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
     * 支付成功
     * @param message 提示
     */
    void onPaid(String message);

    /**
     * Ends the loading state, separately from showPaying and showPayDone.
     */
    void finishLoading();

    /**
     * 详情
     * @param detail 详情
     */
    void showDetail(String detail);

    /**
     * 支付中
     */
    void showPaying();

    /**
     * 支付完成
     */
    void showPayDone();

}
